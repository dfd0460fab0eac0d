/*
 * Shares the latest list of product stock summaries with observers; setStockSummaries posts the
 * list, so it may be called off the main thread and arrives there asynchronously.
 */
package app.stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ProductStockSummaryDTO;

import java.util.List;

public class StockSummaryViewModel extends ViewModel {

  private MutableLiveData<List<ProductStockSummaryDTO>> stockSummaries;

  public LiveData<List<ProductStockSummaryDTO>> getStockSummaries() {
    return stockSummaries;
  }

  public void setStockSummaries(List<ProductStockSummaryDTO> summary) {
    this.stockSummaries.postValue(summary);
  }

  public StockSummaryViewModel() {
    this.stockSummaries = new MutableLiveData<List<ProductStockSummaryDTO>>();
  }
}
