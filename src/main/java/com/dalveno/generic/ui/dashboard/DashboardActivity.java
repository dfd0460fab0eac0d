/*
 * Runs the home screen after login: it shows the user's photo, name and designation and a menu
 * grid, and it drives several background checks. The base activity's hooks share the work.
 * initializeScreen starts the application object and schedules periodic workers by permission,
 * setupDefaults binds the views and setupData attaches the click handlers. loadScreenData fills
 * the screen and raises the attendance and new-notice prompts. onDataRefresh asks
 * NoticeBoardUpdatePresenter for updates, and the answer arrives in onResult. Each time the window
 * gains focus, the location settings are checked and the system resolution dialog may be shown;
 * its outcome comes back in onActivityResult.
 */
package com.dalveno.generic.ui.dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.distributor.R;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.notice.NoticeListActivity;
import com.dalveno.generic.ui.profile.ProfileInfoActivity;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.dalveno.generic.workmanager.NoticeWorker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.squareup.picasso.Picasso;

import app.dashboard.DashboardMenu;
import app.dashboard.PermissionChecker;
import app.dashboard.AppPrefs;
import app.dashboard.UpdatePrefs2;
import app.dashboard.UserSessionStore;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.EmptyResult;
import base.ResultListener;
import base.ResultEvent;

import common.UiHelper;
import common.DateUtils;
import common.PrefUtil;
import common.ValueUtils;
import common.CircleTransform;

import visit.Permission;

import app.noticeboard.NoticeBoardUpdatePresenter;

import model.MenuItem2;


public class DashboardActivity extends DalveNoBaseActivity implements ResultListener {

    private ImageView profileImage;
    private DalveNoApplication application;
    private TextView nameText;
    private TextView designationText;
    private LinearLayout profileLayout;
    private ImageView signOutButton;
    private GridView gridView;
    /**
     * Limits the new-notice dialog to once per activity instance; reset in initializeScreen.
     */
    private boolean noticeDialogShown = false;
    /**
     * True while a location settings check is in flight, so repeated focus changes do not stack
     * checks; cleared on success or when the window regains focus.
     */
    private boolean locationRequestPending = false;


    private void showLogoutDialog() {
        showConfirmDialog(
                R.string.dialog_title_warning,
                R.string.dashboard_logout_message,
                (dialog, which) -> logout(dialog, which),
                null);
    }

    /**
     * Keeps the application object in a field that checkLocationSettings, logout and
     * onActivityResult use, so this must run before them.
     */
    private void initApplication() {
        application = (DalveNoApplication) getApplication();
        application.setActivity(this);
        application.initialize();
        application.start();
    }

    private void scheduleBackgroundWork() {
        // Each worker is scheduled only if the user holds the matching permission, and both run
        // only with a network connection.
        if (PermissionChecker.hasPermission(this, Permission.VIEW_NOTICE)) {
            PeriodicWorkRequest noticeBoardWorkRequest =
                    new PeriodicWorkRequest.Builder(
                            NoticeWorker.class,
                            1L,
                            TimeUnit.HOURS)
                            .setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build();
            // KEEP leaves an already scheduled hourly notice check untouched, so reopening the
            // dashboard does not restart its period.
            WorkManager
                    .getInstance(this)
                    .enqueueUniquePeriodicWork(
                            "notice_has_update",
                            ExistingPeriodicWorkPolicy.KEEP,
                            noticeBoardWorkRequest);
        }

        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        if (PermissionChecker.hasPermission(this, Permission.PULL_FOR_NOTIFICATIONS)) {
            PeriodicWorkRequest backgroundPullerWorkRequest =
                    new PeriodicWorkRequest.Builder(
                            BackgroundPullerWorker.class,
                            15L,
                            TimeUnit.MINUTES)
                            .setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build();
            // REPLACE cancels and re-enqueues the puller each time the dashboard is initialized.
            WorkManager
                    .getInstance(this)
                    .enqueueUniquePeriodicWork(
                            "background_puller",
                            ExistingPeriodicWorkPolicy.REPLACE,
                            backgroundPullerWorkRequest);
        }
    }

    private void logout(DialogInterface dialog, int which) {
        if (application != null) {
            application.stop();
        }

        // These unique names must match the ones used in scheduleBackgroundWork, or the workers
        // keep running after logout.
        WorkManager.getInstance(this).cancelUniqueWork("notice_has_update");
        WorkManager.getInstance(this).cancelUniqueWork("background_puller");
        PrefUtil.clear(this);
        goToLogin();
    }

    /**
     * Click listener for profile view
     */
    private void onProfileClicked(View view) {
        goToProfile();
    }

    /**
     * Click listener for sign out button
     */
    private void onSignOutClicked(View view) {
        showLogoutDialog();
    }

    /**
     * Long click listener for sign out button
     */
    private boolean onSignOutLongClicked(View view) {
        // Returning true consumes the long press, so it does nothing and no click follows it.
        return true;
    }

    private void openProfileFromAttendance(DialogInterface dialog, int which) {
        goToProfile();
    }

    private void openNoticesFromDialog(DialogInterface dialog, int which) {
        openNoticeList();
    }

    private void openNoticeList() {
        // The update flag is cleared before opening, so checkNewNotice stops offering the dialog.
        UpdatePrefs2.setHasUpdate(this, false);
        startActivity(new Intent(this, NoticeListActivity.class));
    }

    private void checkAttendanceSubmission() {
        // Users without the attendance permission are never prompted.
        if (!PermissionChecker.hasPermission(this, Permission.SUBMIT_ATTENDANCE)) return;

        long lastSubmission = 0;

        // The stored value is comma separated, with the last submission time as a long in the
        // first field; if the value is missing or that field does not parse, the time stays 0.
        String preference = AppPrefs.getCurrentAttendanceData(this);
        if (preference != null) {
            try {
                String[] parts = preference.split(",");
                try {
                    lastSubmission = Long.valueOf(parts[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Calendar lastSubmissionCal = DateUtils.toCalendar(lastSubmission);

        // Prompts whenever the last submission does not fall on today's calendar day; choosing OK
        // opens the profile screen.
        if (!DateUtils.isSameDay(Calendar.getInstance(), lastSubmissionCal)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_message)
                    .setMessage(R.string.attendance_submit_request)
                    .setCancelable(true)
                    .setPositiveButton(
                            R.string.action_dialog_ok,
                            (dialog, which) -> openProfileFromAttendance(dialog, which))
                    .setNegativeButton(R.string.action_dialog_later, null)
                    .create()
                    .show();
        }
    }

    private void loadMenuGrid() {
        final List<MenuItem2> menuItems = DashboardMenu.buildMenuItems(this);

        final DashboardAdapter dashboardAdapter = new DashboardAdapter(this, menuItems);
        gridView.setAdapter(dashboardAdapter);
    }

    private void loadProfileInfo() {
        loadProfileImage();

        String name = UserSessionStore.getName(this);
        // A null name or designation leaves the layout's existing text in place.
        if (name != null) {
            nameText.setText(name);
        }

        String designation = UserSessionStore.getDesignation(this);
        if (designation != null) {
            designationText.setText(designation);
        }
    }

    /**
     * Shows a dialog once when a new notice is available
     */
    private void checkNewNotice() {
        // Needs both the stored update flag and no dialog yet shown in this instance; onResult
        // calls this again after each fresh check.
        if (UpdatePrefs2.hasUpdate(this) && (!noticeDialogShown)) {
            UiHelper.showYesNoDialog(
                    this,
                    R.string.dialog_title_message,
                    R.string.new_notice_available,
                    (dialog, which) -> openNoticesFromDialog(dialog, which),
                    null);
            noticeDialogShown = true;
        }
    }

    /**
     * Loads the profile image into the profile view
     */
    private void loadProfileImage() {
        // Any exception while building the request is logged and the view keeps what it showed;
        // the user icon is used while loading and on load errors.
        try {
            Picasso
                    .get()
                    .load(UserSessionStore.getImageUrl(this))
                    .placeholder(getResources().getDrawable(R.drawable.ic_user))
                    .error(getResources().getDrawable(R.drawable.ic_user))
                    .transform(new CircleTransform())
                    .into(profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkNoticeUpdate() {
        // This activity acts as both context and listener, so the presenter's answer comes back
        // through onResult, tagged with its requestCode.
        NoticeBoardUpdatePresenter presenter = new NoticeBoardUpdatePresenter(this, this);
        presenter.checkUpdate();
    }

    private void checkLocationSettings() {
        if (locationRequestPending) return;

        locationRequestPending = true;

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(application.getLocationRequest());

        // Asks for the resolution dialog to be offered to the user whenever settings are not
        // satisfied.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        application.getGoogleApiClient(),
                        builder.build());

        result.setResultCallback(
                new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        Status status = result.getStatus();
                        // Only SUCCESS clears the pending flag here; after RESOLUTION_REQUIRED or
                        // any other status it stays set until the window regains focus.
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS: {
                                locationRequestPending = false;
                                break;
                            }
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                                try {
                                    // result comes back in onActivityResult with request code 101
                                    status.startResolutionForResult(
                                            DashboardActivity.this,
                                            101);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                });
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the dashboard from the back stack, so Back from login does not return
        // here after logout.
        finish();
    }

    private void goToProfile() {
        startActivity(new Intent(this, ProfileInfoActivity.class));
    }


    /**
     * Initializes the screen
     */
    @Override
    protected void initializeScreen() {
        super.initializeScreen();
        // Reset so that a recreated activity can show the new-notice dialog again.
        noticeDialogShown = false;
        initApplication();
        scheduleBackgroundWork();
    }

    @Override
    protected void setupData() {
        super.setupData();

        // The handlers use views bound in setupDefaults, which must already have run.
        profileLayout.setOnClickListener(view -> onProfileClicked(view));
        signOutButton.setOnClickListener(view -> onSignOutClicked(view));
        signOutButton.setOnLongClickListener(view -> onSignOutLongClicked(view));
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Each refresh starts an asynchronous notice check whose answer is handled in onResult.
        checkNoticeUpdate();
    }

    /**
     * @see DalveNoBaseActivity#setupDefaults()
     */
    @Override
    protected void setupDefaults() {
        super.setupDefaults();

        profileImage = findViewById(R.id.iv_user_profile);
        nameText = findViewById(R.id.tv_name);
        designationText = findViewById(R.id.tv_designation);
        profileLayout = findViewById(R.id.ll_profile);
        signOutButton = findViewById(R.id.iv_sign_out);
        gridView = findViewById(R.id.gridView);
    }

    @Override
    protected void loadScreenData() {
        super.loadScreenData();

        loadProfileInfo();
        loadMenuGrid();
        // The attendance prompt and the notice dialog are both checked on every load, so both can
        // appear together.
        checkAttendanceSubmission();
        checkNewNotice();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        // Only results tagged with NoticeBoardUpdatePresenter's request code are handled.
        if (resultEvent == null) return;

        // NoticeBoardUpdatePresenter
        if (ValueUtils.isEqual(resultEvent.getTag(), NoticeBoardUpdatePresenter.requestCode)) {
            try {
                if (resultEvent.getResult() instanceof EmptyResult) {
                    // An empty result jumps to the catch and skips checkNewNotice; a Boolean true
                    // sets the update flag, while false leaves any earlier flag as it was.
                    throw new Exception();
                } else if (resultEvent.getResult() instanceof Boolean
                        && ValueUtils.isTrue((Boolean) resultEvent.getResult())) {
                    UpdatePrefs2.setHasUpdate(this, true);
                }

                checkNewNotice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // location settings resolution
            case 101: {
                // Answer from the resolution dialog started in checkLocationSettings.
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // Tells the application its connection is ready, then asks for the last
                        // known location if either fine or coarse location is granted.
                        application.onConnected(null);
                        // code to update location
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                            LocationServices.FusedLocationApi.getLastLocation(application.getGoogleApiClient());
                        }
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        // Declining to turn on location is not accepted: a message says location
                        // is mandatory, shown through showMessageAndFinish.
                        showMessageAndFinish(
                                R.string.dialog_title_warning,
                                R.string.dashboard_location_mandatory);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set and the action bar hidden before initializeScreen runs, so the views
        // exist when the hooks look them up.
        setContentView(R.layout.activity_dashboard);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        initializeScreen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after the resolution dialog closes, clears a stale pending
        // flag so a new check can start; while focus is lost, a pending check blocks another.
        if (hasFocus && locationRequestPending) {
            locationRequestPending = false;
        }
        checkLocationSettings();
    }
}
