/*
 * Keeps the state of a target-and-achievement screen across configuration changes: selected year
 * and month, a filter, a selected SolnoToDTO and the record list as LiveData. Observers of
 * getTargets receive lists sent through postTargets; the other values are plain fields read and
 * written through simple accessors.
 */
package app.teltafen;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.filter.SolnoToObservable;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;

import java.util.List;

public class VelviRenViewModel extends AndroidViewModel {
    /**
     * Year and month stay 0 until setYear and setMonth are called.
     */
    private int year = 0;
    private int month = 0;
    private SolnoToObservable filter;
    private final MutableLiveData<List<VelviRenDTO>> targets = new MutableLiveData<>();
    private SolnoToDTO solnoTo;

    public VelviRenViewModel(Application application) {
        super(application);
    }

    public SolnoToObservable getFilter() {
        return filter;
    }

    public MutableLiveData<List<VelviRenDTO>> getTargets() {
        return targets;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setFilter(SolnoToObservable filter) {
        this.filter = filter;
    }

    /**
     * postValue hands the list to the main thread, so this may be called from a background thread;
     * if several posts occur before delivery, observers see only the last.
     */
    public void postTargets(List<VelviRenDTO> orderList) {
        this.targets.postValue(orderList);
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        this.solnoTo = solnoTo;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
