/*
 * Holds dialog state as LiveData: a selected filter plus dismiss and loading flags, the flags
 * exposed through read-only getters.
 */
package app.teltafen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.SolnoToObservable;

public class TargetDialogViewModel extends ViewModel {
  private MutableLiveData<SolnoToObservable> selectedFilter = new MutableLiveData<>();
  private final MutableLiveData<Boolean> dismissFlag = new MutableLiveData<>();
  private final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();

  public LiveData<Boolean> getLoadingFlag() {
    return loadingFlag;
  }

  public LiveData<Boolean> getDismissFlag() {
    return dismissFlag;
  }

  public MutableLiveData<SolnoToObservable> getSelectedFilter() {
    return selectedFilter;
  }

  /**
   * postValue lets these flags be set from any thread, and observers receive them later on the
   * main thread. setSelectedFilter uses setValue instead and must run on the main thread.
   */
  public void setLoadingFlag(Boolean value) {
    loadingFlag.postValue(value);
  }

  public void setDismissFlag(Boolean value) {
    this.dismissFlag.postValue(value);
  }

  public void setSelectedFilter(SolnoToObservable item) {
    this.selectedFilter.setValue(item);
  }
}
