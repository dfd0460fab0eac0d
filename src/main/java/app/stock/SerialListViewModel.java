/*
 * Holds a list of product serial records as LiveData so observers get each list passed to
 * setSerials. It posts the list with postValue, so callers may set it from any thread.
 */
package app.stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ProductSerialInfoDTO;

import java.util.List;

public class SerialListViewModel extends ViewModel {
  private MutableLiveData<List<ProductSerialInfoDTO>> serials = new MutableLiveData<>();

  public LiveData<List<ProductSerialInfoDTO>> getSerials() {
    return serials;
  }

  public void setSerials(List<ProductSerialInfoDTO> serials) {
    this.serials.postValue(serials);
  }

}
