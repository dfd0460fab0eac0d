/*
 * Holds a stock screen's date range, its chosen filter, and its loading and filtering flags. Dates
 * and flags are LiveData set through postValue, so any thread may set them. Observers get the
 * newest value later on the main thread, and only the last of several quick posts is delivered.
 * The selected filter is a plain field, and no observer is notified when it changes.
 */
package app.stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

import app.filter.ProductDateFilter;

public class StockFilterViewModel extends ViewModel {

  private MutableLiveData<Calendar> startDate;
  private MutableLiveData<Calendar> endDate;
  private ProductDateFilter selectedFilter;
  private MutableLiveData<Boolean> isLoading;

  public LiveData<Boolean> getIsFiltering() {
    return isFiltering;
  }

  private MutableLiveData<Boolean> isFiltering;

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
    this.isFiltering.postValue(value);
  }

  public void setIsLoading(Boolean value) {
    this.isLoading.postValue(value);
  }

  public void setEndDate(Calendar date) {
    this.endDate.postValue(date);
  }

  public void setSelectedFilter(ProductDateFilter filter) {
    this.selectedFilter = filter;
  }

  public void setStartDate(Calendar date) {
    this.startDate.postValue(date);
  }

  /**
   * All four LiveData objects are created here, so the getters never return null, though their
   * values stay null until first posted.
   */
  public StockFilterViewModel() {
    this.startDate = new MutableLiveData<>();
    this.endDate = new MutableLiveData<>();
    this.isLoading = new MutableLiveData<>();
    this.isFiltering = new MutableLiveData<>();
  }
}
