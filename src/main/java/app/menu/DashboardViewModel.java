/*
 * Holds dashboard state that survives configuration changes: two separate pending-count streams
 * and a permission flag. The constructor gets the repository from the application's database, asks
 * it once for its live count, and reads the approve-retailer permission once. As a result,
 * isApproveRetailer reflects permissions at creation time only. getPendingCounts changes only when
 * setPendingCount is called, while getPendingCountLive comes from the repository.
 */
package app.menu;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import app.dashboard.PermissionChecker;

import repository.PendingCountRepository;

import visit.Permission;

/**
 * ViewModel exposing the pending counts and whether the user may approve retailers.
 */
public class DashboardViewModel extends AndroidViewModel {

    private final PendingCountRepository repository;
    private MutableLiveData<Integer> pendingCounts = new MutableLiveData<>();

    private boolean approveRetailer;
    private final LiveData<Integer> pendingCountLive;

    public DashboardViewModel(Application application) {
        super(application);
        // The cast requires the running Application to be a DalveNoApplication, or it throws
        // ClassCastException.
        repository = PendingCountRepository.getInstance(((DalveNoApplication)getApplication()).getAppDatabase());
        pendingCountLive = repository.getPendingCountLive(getApplication().getApplicationContext());
        loadApproveRetailer(application.getApplicationContext());
    }

    private void loadApproveRetailer(Context context) {
        approveRetailer = PermissionChecker.hasPermission(context, Permission.APPROVE_RETAILER);
    }

    public LiveData<Integer> getPendingCounts() {
        return pendingCounts;
    }

    /**
     * Updates the pending counts observed through {@link #getPendingCounts()}.
     */
    public void setPendingCount(Integer newCount) {
        // LiveData.setValue must be called on the main thread and notifies active observers at
        // once.
        pendingCounts.setValue(newCount);
    }

    public LiveData<Integer> getPendingCountLive() {
        return pendingCountLive;
    }

    // Intentionally does nothing.
    public void onPendingCountChanged(Integer count) {
    }

    public boolean isApproveRetailer() {
        return approveRetailer;
    }
}
