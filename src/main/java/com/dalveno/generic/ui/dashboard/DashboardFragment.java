/*
 * Runs the home dashboard screen. It inflates a data-bound layout, fills the header and a
 * two-column menu grid from a DashboardViewModel, and starts background tasks. Each task's result
 * comes back through onResult, and the task's tag selects the branch that handles it. Setup runs
 * in onActivityCreated, which calls loadDashboard and then fetchInitialData. The initialized flag
 * limits the app update check and the one-off fetches to the first setup. When
 * HomeActivity.asMiddleware was set at attach time, the view, resume and setup steps return early
 * and the host activity is finished. Both the scan button and the customer button end in
 * OrderAddActivity, through onActivityResult.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderCountAmountAndUnitDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.notice.NoticeListActivity;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import app.binding.DashboardBinding;
import app.dashboard.AppPrefs;
import app.dashboard.PermissionChecker;
import app.dashboard.UpdatePrefs;
import app.dashboard.UpdatePrefs2;
import app.dashboard.UserSessionStore;
import app.firebase.FirebaseApprovalTask;
import app.noticeboard.NoticeBoardUpdatePresenter;
import app.fenrobex.OrderCountAmountTask;

import common.AppVersion;
import common.CircleTransform;
import common.DateUtils;
import common.PrefUtil;
import common.UiHelper;
import common.ValueUtils;

import home.HomeCallback;

import repository.CustomerRepository;
import repository.DistributorRepository;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import sales.SalesTask;

import viewmodel.DashboardViewModel;

import visit.Permission;
import visit.VisitPurpose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class DashboardFragment extends Fragment implements ResultListener {

    /**
     * Each request code marks which activity result onActivityResult is handling: this one is the
     * barcode scanner, and OPEN_CUSTOMER is the customer picker.
     */
    private static final int CODE_OPEN_BARCODE_READER = 1014;
    private static final int OPEN_CUSTOMER = 1023;

    private Context context;
    /**
     * This becomes true at the end of the first onActivityCreated, and also when install is
     * pressed in the update dialog. After that, loadDashboard skips the update check and
     * fetchInitialData skips the notice, order count and sales fetches.
     */
    private boolean initialized = false;
    private Snackbar visitSnackbar;

    private DashboardViewModel viewModel;
    private UpdatePrefs prefs;

    private HomeCallback listener;
    private DashboardBinding binding;

    /**
     * This makes showNewNoticeDialog show its dialog at most once. It is reset to false on each
     * onActivityCreated.
     */
    private boolean noticeShown = false;
    /**
     * Copied from HomeActivity.asMiddleware in onAttach. It turns the screen into a pass-through
     * that finishes its activity.
     */
    private boolean skipSetup = false;

    private void openProfileInfo(View v) {
        navigateToProfile();
    }

    private void openProfileDetails(View v) {
        navigateToProfile();
    }

    private void onNotificationClick(View v) {
        navigateToNotifications();
    }

    private void onCustomerClick(View v) {
        openCustomerList();
    }

    private void onScanClick(View v) {
        openBarcodeScanner();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The static flag is read and then cleared right away. Only the fragment attached just
        // after it was set skips setup; any later attach runs normally.
        skipSetup = HomeActivity.asMiddleware;
        HomeActivity.asMiddleware = false;
        try {
            // Both casts need the host to implement HomeCallback and UpdatePrefs. A failed cast is
            // only logged, and if the first cast fails, prefs is never assigned either.
            listener = (HomeCallback) context;
            prefs = (UpdatePrefs) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With skipSetup, no binding is created. onActivityCreated then finishes the activity
        // before it would touch binding.
        if (skipSetup) return null;

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipSetup) return;

        ((HomeActivity) requireActivity()).hideBottomNavigation();

        if (getActivity() != null) {
            // The action bar is hidden while this screen is resumed and shown again in onStop. A
            // null action bar throws here.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }

        // The snackbar appears only while an engagement pair is stored in preferences. onStop and
        // onDestroy dismiss it.
        if (ValueUtils.isNotEmpty(getEngagementList())) {
            showVisitSnackbar();
        }

        // The pending flag stays set until onResult gets an order summary, so each resume asks for
        // the count again until then.
        if (AppPrefs.isOrderCountApiCallPending(context)) {
            fetchOrderCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }

        if (ValueUtils.isNotEmpty(getEngagementList())) {
            if (visitSnackbar != null) {
                visitSnackbar.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The snackbar is dismissed only while an engagement is still stored. The null check
        // covers an engagement that was stored after the last snackbar was built.
        if (ValueUtils.isNotEmpty(getEngagementList())) {
            if (visitSnackbar != null) {
                visitSnackbar.dismiss();
            }
        }

        if (getActivity() != null) {
            // The action bar comes back for other screens once this one is no longer visible.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With skipSetup, the host activity is finished instead of building the dashboard.
        if (skipSetup) {
            requireActivity().finish();
            return;
        }

        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        binding.setViewModel(viewModel);
        // loadData runs before loadDashboard, which reads the menu items, user name and role from
        // the view model.
        viewModel.loadData();

        binding.header.profileImage.setOnClickListener(this::openProfile);
        binding.header.nameText.setOnClickListener(this::openProfileInfo);
        binding.header.roleText.setOnClickListener(this::openProfileDetails);
        binding.header.notificationButton.setOnClickListener(this::onNotificationClick);

        binding.customerButton.setOnClickListener(this::onCustomerClick);
        binding.scanButton.setOnClickListener(this::onScanClick);

        setupMenu();
        scheduleSyncIfDue();

        observeProfileImage();
        // The flag is cleared so that the new-notice dialog can appear once for each setup of the
        // view.
        noticeShown = false; // reset
        // loadDashboard runs before fetchInitialData, so its notice dialog depends only on the
        // update flag already stored. When the notice check finishes, onResult calls the dialog
        // again.
        loadDashboard();

        fetchInitialData();
        refreshNotificationData();

        updateNotificationBadge();
        showVisitSnackbar();

        enforceDistributorRestrictions();

        UiHelper.applyLargeRoundedBackground(context, binding.topCard, R.color.colorWhite);
        UiHelper.applyLeftRoundedBackground(context, binding.leftCard, R.color.colorWhite);
        UiHelper.applyRightRoundedBackground(context, binding.rightCard, R.color.colorWhite);

        // Only now does the first setup count as done. The update check and the fetches above have
        // already used initialized while it was still false.
        initialized = true;
    }

    /**
     * Each toolbar item handler returns false, so the click is not consumed by the listener.
     * Logout asks for yes or no first, and only "yes" calls logout.
     */
    private void setupMenu() {
        binding.header.getToolbar().getMenu().findItem(R.id.about)
                .setOnMenuItemClickListener(item -> {
                    openSettings();
                    return false;
                });

        binding.header.getToolbar().getMenu().findItem(R.id.logout)
                .setOnMenuItemClickListener(item -> {
                    UiHelper.showYesNoDialog(context, R.string.dialog_title_warning,
                            R.string.dashboard_logout_message,
                            (dialog, which) -> logout(),
                            null);
                    return false;
                });

        binding.header.getToolbar().getMenu().findItem(R.id.profile_info)
                .setOnMenuItemClickListener(item -> {
                    navigateToProfile();
                    return false;
                });
    }

    private void openCustomerList() {
        Intent intent = new Intent(context, CustomerListActivity.class);
        // The extra is sent as true. The chosen customer comes back under OPEN_CUSTOMER and opens
        // an order for that customer.
        intent.putExtra("SELECT_ONLY", true);
        this.startActivityForResult(intent, OPEN_CUSTOMER);
    }

    private void openNoticeList() {
        // The stored update flag is cleared before the list opens. showNewNoticeDialog then stays
        // quiet until a later notice check sets the flag again.
        UpdatePrefs2.setHasUpdate(context, false);
        startActivity(new Intent(context, NoticeListActivity.class));
    }

    private void navigateToNotifications() {
        // The nav host is found through context cast to Activity, so context must be the activity
        // that holds my_nav_host_fragment.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_notification);
        // The notification flag is cleared and the badge hidden right after navigating away.
        UpdatePrefs2.setHasNotification(context, false);
        updateNotificationBadge();
    }

    /**
     * Exactly one of the two arguments is set: scanning passes a serial list with a null customer,
     * and the customer picker passes a customer with a null list.
     */
    private void openOrderAdd(ArrayList<String> serialList, CustomerDTO customerDTO) {
        Intent intent = new Intent(context, OrderAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putStringArrayListExtra("serial_list", serialList);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customerDTO);
        intent.putExtra("ORDER_TYPE", "ORDER_BY_SERIAL");
        startActivity(intent);
    }

    private void navigateToProfile() {
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_profile_info);
    }

    private void openSettings() {
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    /**
     * Logout goes through removing the push token. listener.onLogout runs only after
     * FirebaseApprovalTask reports back through onResult.
     */
    private void logout() {
        resetPushToken();
    }

    private void resetPushToken() {
        // Auto-init is turned off so that Firebase does not create a new token on its own after
        // deleteToken.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        // The token is fetched asynchronously and is passed to sendPushToken only if the task
        // succeeds. deleteToken below starts without waiting for this listener.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    // On failure nothing is sent and no approval result arrives, so onLogout is
                    // never called.
                    return;
                }
                sendPushToken(task.getResult());
            }
        });
        FirebaseMessaging.getInstance().deleteToken();
    }

    private void onTokenApproved() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // A null event is ignored. Within each branch, an EmptyResult or a result of the wrong
        // type throws and is only logged, so that branch's state changes are skipped. For example,
        // an EmptyResult for the order count leaves the pending flag set, and the next onResume
        // fetches again.
        if (event == null) return;

        try {
            if (ValueUtils.isEqual(event.getTag(), NoticeBoardUpdatePresenter.requestCode)) {
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                if (event.getResult() instanceof Boolean) {
                    if (ValueUtils.isTrue((Boolean) event.getResult())) {
                        UpdatePrefs2.setHasUpdate(context, true);
                    }
                }
                // The dialog is attempted even when the result is false. It appears only if the
                // stored update flag is set and it has not been shown yet.
                showNewNoticeDialog();
            } else if (ValueUtils.isEqual(event.getTag(), FirebaseApprovalTask.taskTag)) {
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                onTokenApproved();
            } else if (ValueUtils.isEqual(event.getTag(), OrderCountAmountTask.taskTag)) {
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                if (!(event.getResult() instanceof OrderCountAmountAndUnitDTO)) throw new Exception();
                OrderCountAmountAndUnitDTO result = (OrderCountAmountAndUnitDTO) event.getResult();
                viewModel.setOrderCountAmountAndUnit(result);
                // Clearing the flag stops onResume from asking for the order count again.
                AppPrefs.setOrderCountApiCallPending(context, false);
            } else if (ValueUtils.isEqual(event.getTag(), SalesTask.taskTag)) {
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                // A result that is not a Double throws ClassCastException here, which the catch
                // below logs.
                Double result = (Double) event.getResult();
                viewModel.setTotalAmount(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBarcodeScanner() {
        Intent intent = new Intent(context, BarcodeScannerNewActivity.class);
        startActivityForResult(intent, CODE_OPEN_BARCODE_READER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_OPEN_BARCODE_READER) {
            // A cancelled scan, or one with no data or no extras, does nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    try {
                        // If the extra is absent, getStringArrayList returns null, and
                        // OrderAddActivity is still opened with a null list.
                        ArrayList<String> serialList = bundle.getStringArrayList("serial_list");
                        openOrderAdd(serialList, null);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == OPEN_CUSTOMER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The customer must come back as a Serializable under the same key that
                    // openOrderAdd uses to pass it on.
                    CustomerDTO customerDTO = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    openOrderAdd(null, customerDTO);
                }
            }
        }
    }

    private void loadProfileImage(String url) {
        // The profile drawable is shown while the image loads, and again if loading fails. The
        // loaded image is run through CircleTransform before it is set on the header image.
        Picasso.get().load(ValueUtils.normalize(url))
                .placeholder(getResources().getDrawable(R.drawable.ic_profile_new))
                .error(getResources().getDrawable(R.drawable.ic_profile_new))
                .transform(new CircleTransform())
                .into(binding.header.profileImage);
    }

    private void showNewNoticeDialog() {
        // The dialog shows only when an update is stored and this setup has not shown it yet.
        // Choosing "yes" opens the notice list, which clears the update flag.
        if (UpdatePrefs2.hasUpdate(context) && !noticeShown) {
            UiHelper.showYesNoDialog(context, R.string.dialog_title_message,
                    R.string.new_notice_available,
                    (dialog, which) -> openNoticeList(),
                    null);
            noticeShown = true;
        }
    }

    private void updateNotificationBadge() {
        // The badge reflects only the stored notification flag. navigateToNotifications and
        // checkAppUpdate both clear that flag.
        binding.header.notificationBadge.setVisibility(UpdatePrefs2.hasNotification(context) ? View.VISIBLE : View.GONE);
    }

    private void setupGrid() {
        RecyclerView gridView = binding.menuRecyclerView;

        // The grid has two columns and scrolls vertically. GridLayoutManager is a
        // LinearLayoutManager, so setOrientation applies to it.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setHasFixedSize(true);
        gridView.setLayoutManager(layoutManager);
        // Each loadDashboard builds a new adapter from the view model's menu items at that moment.
        DashboardRecyclerAdapter adapter = new DashboardRecyclerAdapter(context, viewModel.getMenuItems());
        gridView.setAdapter(adapter);
    }

    private void loadDashboard() {
        setupGrid();
        showNewNoticeDialog();
        // The app update check runs only on the first setup.
        if (!initialized) {
            checkAppUpdate();
        }

        // The name and role are read once with getValue rather than observed, so later changes do
        // not reach the header until the next loadDashboard.
        binding.header.nameText.setText(viewModel.getUserName().getValue());
        binding.header.roleText.setText(UiHelper.stringOrDummy(context, viewModel.getRole().getValue()));
    }

    private void checkAppUpdate() {
        // The notification flag is cleared at the start of every check, even when no organization
        // is stored.
        UpdatePrefs2.setHasNotification(context, false);
        OrganizationDTO organization = UserSessionStore.getOrganization(context);
        if (organization == null) {
            return;
        }

        String versionName = AppVersion.getVersionName();
        // With no minimum version set, the required version equals the installed one. For example,
        // installed 2.3 with latest 2.5 and minimum 2.4 gives a forced dialog with no cancel
        // button. Installed 2.3 with latest 2.5 and no minimum gives the optional message.
        String requiredVersion = versionName;
        if (organization.getDistributorMinimumAppVersion() != null) {
            requiredVersion = organization.getDistributorMinimumAppVersion();
        }

        String currentVersion = organization.getDistributorAppVersion();
        // No dialog appears unless both the latest version and the download URL are present.
        if (ValueUtils.isEmpty(currentVersion) || ValueUtils.isEmpty(organization.getDistributorAppUrl())) {
            return;
        }

        int compare = ValueUtils.compareVersion(currentVersion, versionName);
        // A result of 1 is taken to mean the latest published version is newer than the installed
        // one. Any other result shows nothing.
        if (compare == 1) {
            // The dialog cannot be cancelled by back or by tapping outside. When the cancel button
            // is hidden, only install closes it.
            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog)
                    .setView(R.layout.app_update_alert_dialog)
                    .setCancelable(false)
                    .create();

            // The dialog is shown before its views are looked up, because the layout given to
            // setView exists only once the dialog is shown. Each lookup is still checked for null.
            dialog.show();

            Button installBtn = dialog.findViewById(R.id.btn_install);
            Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
            TextView bodyTv = dialog.findViewById(R.id.tv_body);

            // A newer minimum version than the installed one makes the update mandatory
            boolean forceUpdate = ValueUtils.compareVersion(requiredVersion, versionName) == 1;
            if (forceUpdate) {
                if (bodyTv != null) {
                    bodyTv.setText(getResources().getString(R.string.app_update_message_force));
                }
                if (cancelBtn != null) {
                    cancelBtn.setVisibility(View.GONE);
                }
            } else {
                if (bodyTv != null) {
                    bodyTv.setText(getResources().getString(R.string.app_update_message_normal));
                }
            }

            if (cancelBtn != null) {
                cancelBtn.setOnClickListener(v -> dialog.dismiss());
            }
            if (installBtn != null) {
                installBtn.setOnClickListener(v -> {
                    // Pressing install marks setup as done, so the check is not repeated. The
                    // update request is handed to the host through UpdatePrefs.
                    initialized = true;
                    dialog.dismiss();
                    prefs.setUpdateRequested(true);
                });
            }
        }
    }

    private void fetchOrderCount() {
        // Without this permission, no task starts and the pending flag is never cleared, so each
        // onResume checks again.
        boolean canFetch = PermissionChecker.hasPermission(context, Permission.DISTRIBUTOR_USER_SECONDARY_ORDER_COUNT_UNIT_AND_AMOUNT);
        if (canFetch) {
            OrderCountAmountTask task = new OrderCountAmountTask(context, this);
            task.fetchSummary();
        }
    }

    private void fetchZaldeFen() {
        // The task's result arrives in onResult under SalesTask.taskTag as a Double total for the
        // view model.
        SalesTask task = new SalesTask(context, this);
        task.execute();
    }

    private void checkNoticeUpdate() {
        // The result arrives in onResult under NoticeBoardUpdatePresenter.requestCode.
        NoticeBoardUpdatePresenter presenter = new NoticeBoardUpdatePresenter(context, this);
        presenter.checkUpdate();
    }

    private void openSync() {
        startActivity(new Intent(context, SyncActivity.class));
    }

    private void observeProfileImage() {
        observeImageData(viewModel.getProfileImage());
    }

    private void observeImageData(LiveData<String> image) {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again on the next setup.
        image.observe(getViewLifecycleOwner(), this::loadProfileImage);
    }

    private void enforceDistributorRestrictions() {
    }

    private void scheduleSyncIfDue() {
        boolean syncRequired = viewModel.isSyncRequired();
        // Example: last sync yesterday at 18:00 and now 09:30 today. The last sync is before
        // today's 07:00 and the hour is at least 7, so the sync screen opens. A last sync today at
        // 08:00, or a current time of 06:00, opens nothing.
        if (syncRequired) {
            // Open the sync screen when the last sync happened before 7 AM today and it is now past 7 AM
            Calendar lastSyncCal = Calendar.getInstance();
            Calendar nowCal = Calendar.getInstance();
            Calendar sevenAmCal = Calendar.getInstance();
            sevenAmCal.set(Calendar.HOUR_OF_DAY, 7);
            sevenAmCal.set(Calendar.MINUTE, 0);
            sevenAmCal.set(Calendar.SECOND, 0);

            // With no stored sync date, the sync screen is not opened.
            if (ValueUtils.isNotEmpty(AppPrefs.getLastSyncDate(context))) {
                Long lastSyncMillis = DateUtils.toMillis(AppPrefs.getLastSyncDate(context));
                // If the date cannot be parsed, lastSyncCal keeps the current time, and the check
                // below then never opens the sync screen.
                if (lastSyncMillis != null) {
                    lastSyncCal.setTimeInMillis(lastSyncMillis);
                }
                if (lastSyncCal.before(sevenAmCal) && nowCal.get(Calendar.HOUR_OF_DAY) >= 7) {
                    openSync();
                }
            }
        }
    }

    private void sendPushToken(String token) {
        // The task reports under FirebaseApprovalTask.taskTag, and onResult then calls
        // onTokenApproved to finish logout.
        FirebaseApprovalTask task = new FirebaseApprovalTask(context, this);
        task.setToken(token);
        task.deleteFirebaseToken();
    }

    private void showVisitSnackbar() {
        if (ValueUtils.isNotEmpty(getEngagementList())) {
            // The stored engagement is read as "purpose,id". The first part is a visit purpose
            // name and the second must parse as a long; a value of name,42, for example, splits
            // into that name and the id 42.
            visitSnackbar = Snackbar.make(binding.rootLayout,
                            getResources().getText(R.string.snackbar_visit_remaining),
                            Snackbar.LENGTH_INDEFINITE)
                    .setAction("VIEW", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read again when the action is tapped, so it reflects the
                            // preference at that moment and not when the snackbar was built.
                            List<String> list = getEngagementList();
                            String purpose = list.get(0);
                            Long visitedId = Long.valueOf(list.get(1));
                            Intent intent = null;

                            if (ValueUtils.isEqual(purpose, VisitPurpose.VISIT_FOR_CUSTOMER.getName())) {
                                ApproveDTO customer = new CustomerRepository(getContext()).findById(visitedId);
                                // An id with no matching customer makes the tap do nothing.
                                if (customer == null) return;
                                intent = new Intent(getContext(), CustomerDetailsActivity.class);
                                intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
                            } else if (ValueUtils.isEqual(purpose, VisitPurpose.VISIT_FOR_DISTRIBUTOR.getName())) {
                                ApproveDTO distributor = new DistributorRepository(getContext()).findById(visitedId);
                                if (distributor == null) return;
                                intent = new Intent(getContext(), DistributorDetailsActivity.class);
                                intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
                            } else if (ValueUtils.isEqual(purpose, VisitPurpose.VISIT_FOR_PROJECT.getName())) {
                                Bundle bundleArgs = new Bundle();
                                bundleArgs.putLong("site_id", visitedId);
                                // Project visits navigate inside the nav graph and pass the id as
                                // site_id. They return before the intent step.
                                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                                        .navigate(R.id.dest_site_details, bundleArgs);
                                return;
                            }
                            // A purpose that matches none of the three cases leaves intent null,
                            // and the tap does nothing.
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    });
            visitSnackbar.show();
        }
    }

    private List<String> getEngagementList() {
        // The value is null when no engagement is stored. Otherwise it is split on commas with no
        // trimming.
        String engagementRaw = PrefUtil.getString(context, "PREF_ENGAGEMENT", null);
        if (engagementRaw != null) {
            return Arrays.asList(engagementRaw.split(","));
        } else return null;
    }

    private void refreshNotificationData() {
    }

    private void fetchInitialData() {
        // These fetches run only on the first setup. Their results come back asynchronously
        // through onResult.
        if (!initialized) {
            checkNoticeUpdate();
            fetchOrderCount();
            fetchZaldeFen();
        }
    }

    private void openProfile(View v) {
        navigateToProfile();
    }
}
