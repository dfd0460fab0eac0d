/*
 * Holds the home dashboard's state as LiveData. loadData fills the user name, role and profile
 * image from UserSessionStore, and the order summary and secondary sales total are pushed in by
 * their setters from outside. The menu tiles, the need for a sync and the visibility of the
 * secondary total are worked out afresh on each call rather than stored. All writes use setValue,
 * so loadData and the setters must run on the main thread.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderCountAmountAndUnitDTO;

import java.util.Calendar;
import java.util.List;

import app.dashboard.AppPrefs;
import app.dashboard.DashboardMenu;
import app.dashboard.DashboardMenu2;
import app.dashboard.PermissionChecker;
import app.dashboard.UserSessionStore;
import common.DateUtils;
import model.MenuItem2;
import visit.Permission;

/**
 * State of the home dashboard: the signed-in user's header, the menu tiles, the order summary and
 * the secondary (FenroBex) sales total.
 */
public class DashboardViewModel extends AndroidViewModel {
    private final MutableLiveData<String> userName = new MutableLiveData<>();
    private final MutableLiveData<String> role = new MutableLiveData<>();
    private final MutableLiveData<String> profileImage = new MutableLiveData<>();
    private final MutableLiveData<OrderCountAmountAndUnitDTO> orderCountAmountAndUnit = new MutableLiveData<>();
    private final MutableLiveData<Double> fenroBexAmount = new MutableLiveData<>();

    public DashboardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the session values each time it is called, so calling it again after a session change
     * refreshes the header.
     */
    public void loadData() {
        Context context = getApplication();
        userName.setValue(UserSessionStore.getName(context));
        role.setValue(UserSessionStore.getRoleName(context));
        profileImage.setValue(UserSessionStore.getImageUrl(context));
    }

    /**
     * DashboardMenu's items come first and DashboardMenu2's are appended, so the list returned by
     * buildMenuItems must accept additions.
     */
    public List<MenuItem2> getMenuItems() {
        List<MenuItem2> items = DashboardMenu.buildMenuItems(getApplication());
        items.addAll(DashboardMenu2.buildDashboardMenu(getApplication()));
        return items;
    }

    public LiveData<String> getUserName() {
        return userName;
    }

    public LiveData<String> getRole() {
        return role;
    }

    public LiveData<String> getProfileImage() {
        return profileImage;
    }

    /** True when the master data was not synced yet today. */
    public boolean isSyncRequired() {
        // A null millis value counts as needing a sync; a last sync yesterday fails isSameDay
        // against now and also returns true.
        Long lastSync = DateUtils.toMillis(AppPrefs.getLastSyncDate(getApplication()));
        return lastSync == null || !DateUtils.isSameDay(Calendar.getInstance(), DateUtils.toCalendar(lastSync));
    }

    public LiveData<OrderCountAmountAndUnitDTO> getOrderCountAmountAndUnit() {
        return orderCountAmountAndUnit;
    }

    public void setOrderCountAmountAndUnit(OrderCountAmountAndUnitDTO summary) {
        orderCountAmountAndUnit.setValue(summary);
    }

    public LiveData<Double> getFenroBexAmount() {
        return fenroBexAmount;
    }

    /**
     * Feeds the value observed through getFenroBexAmount.
     */
    public void setTotalAmount(Double totalAmount) {
        fenroBexAmount.setValue(totalAmount);
    }

    /**
     * Visibility depends only on the VIEW_SECONDARY_ORDER permission and is checked on every call.
     */
    public boolean isFenroBexVisible() {
        return PermissionChecker.hasPermission(getApplication(), Permission.VIEW_SECONDARY_ORDER);
    }
}
