package app.stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import java.util.Calendar;

import app.filter.ProductDateFilter;

/**
 * Holds the date range, loading state and filtering state for the stock filter. The getters hand
 * out LiveData types so observers cannot write; writes go through the setters.
 */
public class StockFilterViewModel extends ViewModel {

  private r_2<Calendar> startDate;
  private r_2<Calendar> endDate;
  /**
   * This is a plain field, so changing it notifies no observers.
   */
  private ProductDateFilter selectedFilter;
  private r_2<Boolean> isLoading;

  public LiveData<Boolean> getIsFiltering() {
    return isFiltering;
  }

  private r_2<Boolean> isFiltering;

  public LiveData<Boolean> getIsLoading() {
    return isLoading;
  }

  public LiveData<Calendar> getEndDate() {
    return endDate;
  }

  public ProductDateFilter getSelectedFilter() {
    return selectedFilter;
  }

  public LiveData<Calendar> getStartDate() {
    return startDate;
  }

  public void setIsFiltering(Boolean value) {
    this.isFiltering.l(value);
  }

  public void setIsLoading(Boolean value) {
    this.isLoading.l(value);
  }

  public void setEndDate(Calendar date) {
    this.endDate.l(date);
  }

  public void setSelectedFilter(ProductDateFilter filter) {
    this.selectedFilter = filter;
  }

  public void setStartDate(Calendar date) {
    this.startDate.l(date);
  }

  /**
   * All holders are created here, so the setters can be called right after construction.
   */
  public StockFilterViewModel() {
    this.startDate = new r_2<>();
    this.endDate = new r_2<>();
    this.isLoading = new r_2<>();
    this.isFiltering = new r_2<>();
  }
}
