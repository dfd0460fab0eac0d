/*
 * Shares one Boolean flag through LiveData; setFlag posts it, so any thread may call it.
 */
package app.site.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FlagViewModel extends ViewModel {
  private MutableLiveData<Boolean> flag = new MutableLiveData<>();

  public LiveData<Boolean> getFlag() {
    return flag;
  }

  public void setFlag(Boolean flag) {
    this.flag.postValue(flag);
  }
}
