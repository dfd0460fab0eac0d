/*
 * Holds the notice for the detail screen; setDetail uses setValue, so it must run on the main
 * thread.
 */
package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.NoticeBoardDTO;

public class NoticeDetailViewModel extends ViewModel {

  private MutableLiveData<NoticeBoardDTO> detail = new MutableLiveData<>();

  public LiveData<NoticeBoardDTO> getDetail() {
    return detail;
  }

  public void setDetail(NoticeBoardDTO detail) {
    this.detail.setValue(detail);
  }
}
