/*
 * Carries a customer/product filter plus two request flags, reset and apply, so one screen can
 * signal another. The flags are exposed as LiveData and set with postValue, so they may be set
 * from any thread and reach observers on the main thread.
 */
package app.stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.CustomerProductFilter;

public class StockFilterViewModel2 extends ViewModel {

  private MutableLiveData<Boolean> resetRequested = new MutableLiveData<>();

  private MutableLiveData<Boolean> applyRequested = new MutableLiveData<>();

  /**
   * The filter is a plain field rather than LiveData, so changing it notifies no one.
   */
  private CustomerProductFilter filter;

  public LiveData<Boolean> getResetRequested() {
    return this.resetRequested;
  }

  public LiveData<Boolean> getApplyRequested() {
    return this.applyRequested;
  }

  /**
   * Null until setFilter is called.
   */
  public CustomerProductFilter getFilter() {
    return filter;
  }

  public void setResetRequested(Boolean requested) {
    this.resetRequested.postValue(requested);
  }

  public void setApplyRequested(Boolean requested) {
    this.applyRequested.postValue(requested);
  }

  public void setFilter(CustomerProductFilter filter) {
    this.filter = filter;
  }

}
