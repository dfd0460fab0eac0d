/*
 * Keeps a list screen's filter and level as plain fields and exposes its sales targets as
 * LiveData. postTargets uses postValue, so a background thread can publish results; observers get
 * them on the main thread, and of several quick posts only the latest is delivered.
 */
package app.teltafen;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.filter.SolnoToObservable;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;

import java.util.List;

public class TargetListViewModel extends AndroidViewModel {

  private SolnoToObservable filter;
  private int level = 0;
  private final MutableLiveData<List<DistributorSalesTargetDTO>> targets = new MutableLiveData<>();

  public TargetListViewModel(Application application) {
    super(application);
  }

  public SolnoToObservable getFilter() {
    return filter;
  }

  public int getLevel() {
    return level;
  }

  public LiveData<List<DistributorSalesTargetDTO>> getTargets() {
    return targets;
  }

  public void setFilter(SolnoToObservable filter) {
    this.filter = filter;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void postTargets(List<DistributorSalesTargetDTO> targets) {
    this.targets.postValue(targets);
  }
}
