/*
 * Exposes busy and saving flags as LiveData and keeps one SearchObservable item. Both flags are
 * set with postValue, so background threads may update them, and observers receive the latest
 * value on the main thread.
 */
package app.site.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.SearchObservable;

public class SiteSyncViewModel extends ViewModel {

  private MutableLiveData<Boolean> busy = new MutableLiveData<>();
  private MutableLiveData<Boolean> saving = new MutableLiveData<>();

  private SearchObservable item;

  public LiveData<Boolean> getSaving() {
    return saving;
  }

  public LiveData<Boolean> getBusy() {
    return busy;
  }

  public void setBusy(Boolean busy) {
    this.busy.postValue(busy);
  }

  public void setSaving(Boolean saving) {
    this.saving.postValue(saving);
  }

  public void setItem(SearchObservable item) {
    this.item = item;
  }

  public SearchObservable getItem() {
    return item;
  }
}
