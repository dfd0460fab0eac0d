package app.teltafen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import app.filter.SolnoToObservable;

/**
 * The month filter shared by the target and achievement tabs of one activity; it starts at the
 * current month, and the tabs reload whenever it is set.
 */
public class TeltaFenViewModel extends ViewModel {
    private final MutableLiveData<SolnoToObservable> filter = new MutableLiveData<>();
    private boolean filterApplied;

    public TeltaFenViewModel() {
        SolnoToObservable initial = new SolnoToObservable();
        initial.setDate(Calendar.getInstance());
        filter.setValue(initial);
    }

    public LiveData<SolnoToObservable> getFilter() {
        return filter;
    }

    public void setFilter(SolnoToObservable filter) {
        this.filter.setValue(filter);
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }
}
