/*
 * Holds the notice list as LiveData; setNotices uses postValue, so any thread may call it and
 * observers get the value on the main thread.
 */
package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.NoticeBoardDTO;

import java.util.List;

public class NoticeListViewModel extends ViewModel {

  private MutableLiveData<List<NoticeBoardDTO>> notices = new MutableLiveData<>();

  public LiveData<List<NoticeBoardDTO>> getNotices() {
    return this.notices;
  }

  public void setNotices(List<NoticeBoardDTO> notices) {
    this.notices.postValue(notices);
  }
}
