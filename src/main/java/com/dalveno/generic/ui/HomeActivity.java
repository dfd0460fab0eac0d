/*
 * Hosts the signed-in home screen: it ties the toolbar and bottom navigation to the navigation
 * graph, registers the messaging token once, schedules the alarm and WorkManager jobs, and
 * re-checks location settings whenever the window gains focus. When setUpdateRequested asks for an
 * update, it downloads the organization's APK with DownloadManager and polls the byte counts every
 * second into ProgressViewModel. That view model's LiveData drives the progress dialog, and the
 * download-complete broadcast hands the saved file to the package installer. downloadId,
 * downloadedFileName and totalApkSize are the state shared by the download, polling and install
 * steps, and onLogout tears down the alarm and work that onCreate set up.
 */
package com.dalveno.generic.ui;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.distributor.R;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.receiver.BackgroundPullerBroadcastReceiver;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.dalveno.generic.workmanager.NoticeWorker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.messaging.FirebaseMessaging;

import app.dashboard.AppPrefs;
import app.navigationui.AppBarConfiguration;
import app.navigationui.NavigationUi;
import app.dashboard.FileUtil;
import app.dashboard.PermissionChecker;
import app.dashboard.UpdatePrefs;
import app.dashboard.UserSessionStore;
import app.dashboard.ViewPermissionChecker;
import app.firebase.UserFirebaseUpdateTask;
import common.PrefUtil;
import common.UiHelper;
import common.ValueUtils;
import exception.ResponseException;
import home.HomeCallback;
import logging.Logger;
import model.MenuItem2;
import progress.ProgressViewModel;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import visit.Permission;
import visit.ViewPermission;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The implemented interfaces supply the onLogout, setUpdateRequested and onResult callbacks below;
 * onResult receives the reply of the token registration started here.
 */
public class HomeActivity extends AppCompatActivity implements HomeCallback, UpdatePrefs, ResultListener {
    /**
     * Requested with code 1 by requestStoragePermissionIfNeeded; storagePermissionList holds the
     * same two permissions and is requested with code 666.
     */
    private static final String[] storagePermissions =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] storagePermissionList =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private AppBarConfiguration appBarConfiguration;
    private NavController navController;
    private DalveNoApplication app;
    private BottomNavigationView bottomNav;

    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private ProgressViewModel viewModel;
    private AlertDialog progressDialog;

    // UI Components I/II of File Download Progress Bar
    private TextView totalSizeView, packetDownloadedView, percentageView;
    // UI Components II/II of File Download Progress Bar
    private LinearProgressIndicator progressBar;
    private RelativeLayout progressLayout;
    /**
     * Total size read from DownloadManager on each poll; it is negative while the size is still
     * unknown, and updateDownloadProgress draws nothing until it is positive.
     */
    private int totalApkSize;

    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue for the current download; queryDownloadBytes filters on it, so
     * polling must only begin after enqueue has set it.
     */
    private Long downloadId;
    /**
     * File name inside the public Downloads directory, set in startDownload and read back by
     * installApk to find the finished APK.
     */
    private String downloadedFileName = "";

    /**
     * Static so other screens can read it; rewritten from the launch extras on every onCreate, and
     * false when there are no extras.
     */
    public static boolean asMiddleware;

    private String organizationCode;

    /**
     * Stops checkLocationSettings from starting overlapping checks, since focus changes arrive
     * repeatedly; cleared by a successful check or when the window regains focus.
     */
    private boolean locationRequestPending = false;

    // Download Manager
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        // Runs for each ACTION_DOWNLOAD_COMPLETE broadcast while registered (onCreate to
        // onDestroy): it closes the progress dialog, logs details of the finished download and
        // then tries to install the file named by downloadedFileName.
        @Override
        public void onReceive(Context context, Intent intent) {
            // dismiss progress bar
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            logDownloadedFile(id);
            Logger.log("Download Completed");
            installApk();
        }
    };
    /**
     * Set at the end of onCreate; setUpdateRequested asks for permissions only while this is still
     * false.
     */
    private boolean initialized = false;
    public String fcmToken;

    /**
     * Start background download of given file url
     *
     * @param context Object of current context
     * @param url     Url of File to be downloaded
     */
    private void startDownload(Context context, String url) {
        Log.d("asdDownUrl", url);
        // The dialog cannot be cancelled, so it stays up until the completion broadcast dismisses
        // it.
        progressDialog = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialog)
                .setView(R.layout.alert_dialogue_with_progress_bar)
                .setCancelable(false)
                .create();
        progressDialog.show();

        // Views are looked up after show(), because AlertDialog only builds its custom layout when
        // shown; before that findViewById would return null.
        totalSizeView = progressDialog.findViewById(R.id.tv_total_size);
        packetDownloadedView = progressDialog.findViewById(R.id.tv_packet_downloaded);
        percentageView = progressDialog.findViewById(R.id.tv_percentage);
        progressBar = progressDialog.findViewById(R.id.download_progress_bar);
        progressLayout = progressDialog.findViewById(R.id.rl_progress);
        progressBar.setTrackCornerRadius(20);

        // The title, e.g. ABC.apk for organization code ABC, appears in the notification and
        // drives the MIME lookup, while the stored file gets a seconds timestamp, e.g.
        // ABC_<seconds>.apk, so repeated downloads do not overwrite each other.
        String title = organizationCode + ".apk";
        String timeStamp = Long.toString((System.currentTimeMillis() / 1000));
        downloadedFileName = organizationCode + "_" + timeStamp + ".apk";
        Logger.log("fileName: " + title);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(context.getString(R.string.downloading))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadedFileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //Force download mime type
        String mimeType = FileUtil.getMimeType(title);
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Polling starts only when a download was actually enqueued; the first check runs one
        // second later on the main thread.
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
            scheduleSizeCheck();

            Logger.log("File Download Id: " + downloadId);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void observeViewModelProgress() {
        observeProgress(viewModel.getProgress());
    }

    /**
     * Self-rescheduling poll: each run reads total and downloaded bytes, publishes the downloaded
     * count to the view model and posts another run a second later while the size is unknown
     * (negative) or the download is incomplete. It stops once downloaded reaches the total, and
     * also when no row matches downloadId, because both counts then read 0 and 0 < 0 is false.
     */
    class DownloadProgressPoller implements Runnable {
        @Override
        public void run() {
            totalApkSize = queryDownloadBytes(false);
            int bytesDownloaded = queryDownloadBytes(true);
            if (totalApkSize < 0 || bytesDownloaded < totalApkSize) {
                viewModel.setProgress(bytesDownloaded);
                scheduleSizeCheckRetry();
            }
            Log.d("asdTotalApkSize", String.valueOf(totalApkSize));
            Log.d("asdFileSize", String.valueOf(bytesDownloaded));
        }
    }

    /**
     * Rebuilds the path startDownload gave DownloadManager (public Downloads directory plus
     * downloadedFileName) and passes the file to the installer; the outcome returns to
     * onActivityResult under request code 6541.
     */
    private void installApk() {
        // Android verison < 7.0(Nougat) file uri was [file:///storage/emulated/0/[your app].apk]
        // but, after build android N(7.0) avilable using FileProvider class.
        // Therefore, check your android version and create uri
        String downloadsDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String destinationPath = downloadsDirPath + File.separator + downloadedFileName;
        File apkFile = new File(destinationPath);

        if (apkFile.exists() && !apkFile.isDirectory()) {
            Intent intent;
            Uri fileUri;
            int flag;

            // From Nougat on, a file URI cannot be shared with another app, so a FileProvider
            // content URI with a read grant is used; the authority string has to match a
            // FileProvider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, "com.dalveno.distributor.provider", apkFile);
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(fileUri);
                flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            } else {
                // Older releases take a plain file URI tagged with the APK MIME type.
                fileUri = Uri.fromFile(apkFile);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            }

            intent.setFlags(flag);
            try {
                startActivityForResult(intent, 6541);
            } catch (Exception e) {
                e.printStackTrace();
                UiHelper.showToastRes(this, R.string.error_in_install);
                Log.e("asdInstall", "File exist but installation error");
            }
        } else {
            Log.e("asdInstall", "File not exist");
            UiHelper.showToastRes(this, R.string.error_in_install);
        }

    }

    /**
     * Observed with this activity as lifecycle owner, so progress values reach the dialog only
     * while the activity is at least started.
     */
    private void observeProgress(LiveData<Integer> progressLiveData) {
        progressLiveData.observe(this, progress -> {
            // get the progress value
            updateDownloadProgress(progress);
        });
    }

    /**
     * Set visibility of BottomNavView
     */
    private void setBottomNavVisibility(int visibilityMode) {
        bottomNav.setVisibility(visibilityMode);
    }

    /**
     * Check whether App have Storage Write permission or not
     *
     * @return If have permission return True if not return False
     */
    private boolean hasWriteStoragePermission() {
        // if build version is less the Marshmallow
        // no need to ask for permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // if permission is granted
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void downloadLatestApk() {
        // With no organization in the session nothing is downloaded; otherwise its distributor app
        // URL is fetched.
        OrganizationDTO organization = UserSessionStore.getOrganization(this);
        // if organization is not null, start download
        if (organization != null) {
            startDownload(this, organization.getDistributorAppUrl());
        }
    }

    /**
     * Reads one column of the DownloadManager row for downloadId: bytes so far when
     * isGetBytesSoFar is true, total size otherwise. Returns 0 when no row matches; the cursor is
     * closed on both paths.
     */
    private int queryDownloadBytes(boolean isGetBytesSoFar) {
        int bytesOfFile = 0;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (!cursor.moveToFirst()) {
            Log.d("asdDownloadManager", "download list is empty");
            cursor.close();
            return bytesOfFile;
        }

        // Download file info
        int fileSizeStatIndex = cursor.getColumnIndex(isGetBytesSoFar ? DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR : DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
        bytesOfFile = cursor.getInt(fileSizeStatIndex);
        cursor.close();
        return bytesOfFile;
    }

    private int calculatePercentage(int fileSizeDownloaded) {
        // The product is computed as long so large files cannot overflow int: 30,000,000 times 100
        // exceeds the int range, while 5,000,000 of 20,000,000 gives 500,000,000 / 20,000,000 =
        // 25. A total of 0 yields 100 rather than dividing by zero.
        return totalApkSize != 0 ? (int) ((fileSizeDownloaded * 100L) / totalApkSize) : 100;
    }

    /**
     * One-time update check that waits for a connected network; REPLACE under the unique name
     * means each onCreate drops any still-pending request and enqueues a fresh one.
     */
    private void scheduleAppUpdateWork(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AppUpdateWorker.class)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(context).enqueueUniqueWork("app_update_worker", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Reads AS_MIDDLEWARE and the serialized MenuItem2 from the launch extras. It navigates only
     * when the flag is set and an item is present, using the item's destination id and arguments,
     * so it needs the nav host from setContentView to exist.
     */
    private void handleMiddlewareIntent() {
        boolean middleware = false;
        MenuItem2 middlewareItem = null;
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            middleware = intentBundle.getBoolean("AS_MIDDLEWARE", false);
            middlewareItem = (MenuItem2) intentBundle.getSerializable("MIDDLEWARE_BUNDLE");
        }
        asMiddleware = middleware;
        if (middleware && middlewareItem != null) {
            View navHostView = findViewById(R.id.my_nav_host_fragment);
            Navigation.findNavController(navHostView).navigate(middlewareItem.getDestinationId(), middlewareItem.getBundle());
        }
    }

    /**
     * setActivity runs before the location setup and connect calls, and the location request
     * created here is read later by checkLocationSettings.
     */
    private void initAlarmAndServices() {
        // initialize app
        app = (DalveNoApplication) getApplication();
        app.setActivity(this);
        // set up location updates
        app.initLocationRequest();
        app.connect();

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The repeating broadcast uses request code 3002 and this intent; onLogout cancels through
        // the same PendingIntent, so both must stay identical for the cancel to match.
        Intent intent = new Intent(this, BackgroundPullerBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 3002, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmIntent = pendingIntent;

        if (alarmManager != null && PermissionChecker.hasPermission(this, Permission.PULL_FOR_NOTIFICATIONS)) {
            // A configured interval of 0 falls back to 15 minutes, then minutes become
            // milliseconds, e.g. 30 gives 30 * 60 * 1000 = 1,800,000. The first broadcast fires at
            // once on the elapsed-realtime clock and wakes the device.
            int intervalMin = ViewPermissionChecker.getIntValue(this, ViewPermission.PULL_FOR_NOTIFICATIONS_INTERVAL);
            intervalMin = intervalMin == 0 ? 15 : intervalMin;
            int interval = intervalMin * 60 * 1000;
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), interval, pendingIntent);
        }
    }

    /**
     * Periodic jobs are enqueued only for permissions the user holds. The notice check runs hourly
     * and KEEP leaves an existing schedule untouched; the background puller runs every 15 minutes,
     * the shortest period WorkManager allows, and REPLACE restarts it each time. onLogout cancels
     * both by these unique names, so the names must match there.
     */
    private void scheduleWorkers() {
        if (PermissionChecker.hasPermission(this, Permission.VIEW_NOTICE)) {
            PeriodicWorkRequest hasUpdateNoticeRequest = new PeriodicWorkRequest.Builder
                    (NoticeWorker.class, 1, TimeUnit.HOURS)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("notice_has_update", ExistingPeriodicWorkPolicy.KEEP, hasUpdateNoticeRequest);
        }
        if (PermissionChecker.hasPermission(this, Permission.PULL_FOR_NOTIFICATIONS)) {
            PeriodicWorkRequest pullForNotificationsRequest = new PeriodicWorkRequest.Builder
                    (BackgroundPullerWorker.class, 15, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("background_puller", ExistingPeriodicWorkPolicy.REPLACE, pullForNotificationsRequest);
        }
    }

    /**
     * Runs the storage, all-files and unknown-apps requests in sequence; none waits for the result
     * of the one before it.
     */
    private void requestAllPermissions() {
        if (!hasWriteStoragePermission()) {
            requestStoragePermission();
        }
        requestAllFilesAccess();
        requestStoragePermissionIfNeeded();
        requestInstallUnknownAppsPermission();
    }

    private void requestAllFilesAccess() {
        // On Android 11 and later, the all-files access settings screen for this package opens
        // when the app is not yet a storage manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent;

            if (Environment.isExternalStorageManager()) {
                intent = new Intent(this, HomeActivity.class);
            } else {
                intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
            }
            startActivity(intent);
        }
    }

    private void registerDeviceToken(String fcmToken) {
        // This activity is passed to the task, and onResult handles the reply tagged with
        // UserFirebaseUpdateTask.taskTag.
        UserFirebaseUpdateTask task = new UserFirebaseUpdateTask(HomeActivity.this, HomeActivity.this);
        task.setUser(UserSessionStore.getUser(this));
        task.setToken(fcmToken);
        task.sendFirebaseInfo();
    }

    private void requestInstallUnknownAppsPermission() {
        // From Oreo on, installing a downloaded APK needs the per-app unknown sources permission;
        // when missing, the settings screen for this package opens with request code 4567.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canRequestPackageInstalls = HomeActivity.this.getPackageManager().canRequestPackageInstalls();
            // Auto installation is handled by download complete broadcast receiver when allowed
            if (!canRequestPackageInstalls) {
                startActivityForResult(new Intent().setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                .setData(Uri.parse(String.format("package:%s", getPackageName()))),
                        4567);
            }
        }
    }

    private void requestStoragePermission() {
        // The answer arrives in onRequestPermissionsResult under request code 786.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
    }

    /**
     * Check Location Settings for requesting user to turn on Location Settings
     */
    private void checkLocationSettings() {
        // Returns at once while a check or its resolution dialog is still outstanding.
        if (locationRequestPending) return;

        locationRequestPending = true;
        // Uses app.getLocationRequest(), so initAlarmAndServices must have run first.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(app.getLocationRequest());
        builder.setAlwaysShow(true);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when settings are not satisfied; only success
                    // clears the pending flag.
                    task.getResult(ApiException.class);
                    locationRequestPending = false;
                    // All location settings are satisfied. The client can initialize location requests here.
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        // Only the resolvable case is handled: the system dialog opens and its
                        // result comes back to onActivityResult with code 2001. Other status codes
                        // leave the flag set until the window next gains focus.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(),
                                resolvable.startResolutionForResult(HomeActivity.this, 2001);
                            } catch (IntentSender.SendIntentException | ClassCastException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            }
        });
    }

    private void logDownloadedFile(long id) {
        // Logging only: any failure, such as a missing URI or path, is caught so it cannot stop
        // the install that follows.
        try {
            Logger.log("download uri: " + downloadManager.getUriForDownloadedFile(id));
            Logger.log("download uri mime type: " + downloadManager.getMimeTypeForDownloadedFile(id));
            String path = FileUtil.getPath(this, downloadManager.getUriForDownloadedFile(id));
            Logger.log("download path: " + path);
            File file = new File(path);
            Logger.log("saved file path: " + file.getPath());
            Logger.log("saved file path(absolute): " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDownloadProgress(int fileSizeDownloaded) {
        // Draws only when a dialog exists and both counts are positive, which skips early polls
        // where the total is still unknown.
        if (progressDialog != null && (fileSizeDownloaded > 0) && (totalApkSize > 0)) {
            int percentage = calculatePercentage(fileSizeDownloaded);
            // Sizes use decimal megabytes of 1,000,000 bytes: 12,345,678 bytes becomes 12.345678
            // before ValueUtils.round applies the pattern 0.0.
            double downloadedMB = fileSizeDownloaded / 1000000.0;
            double downloadedMBRounded = ValueUtils.round(downloadedMB, "0.0");
            double totalApkSizeInMB = totalApkSize / 1000000.0;
            double totalApkSizeInMBRounded = ValueUtils.round(totalApkSizeInMB, "0.0");
            // update UI
            packetDownloadedView.setVisibility(View.VISIBLE);
            totalSizeView.setVisibility(View.VISIBLE);
            percentageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);

            packetDownloadedView.setText(UiHelper.formatResourceString(this, R.string.download_size_tv, String.valueOf(downloadedMBRounded)));
            totalSizeView.setText(UiHelper.formatResourceString(this, R.string.download_size_tv, String.valueOf(totalApkSizeInMBRounded)));
            percentageView.setText(UiHelper.formatResource(this, R.string.progressed_tv, percentage));
            progressBar.setProgress(percentage);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUi.navigateUp(navController, appBarConfiguration);
    }

    @Override
    public void setUpdateRequested(boolean requested) {
        // The download starts on every request; permissions are asked for first only when onCreate
        // has not yet finished.
        if (requested) {
            // request permissions only if not yet initialized
            if (!initialized) {
                requestAllPermissions();
            }
            downloadLatestApk();
        }
    }

    /**
     * Returns true only when read and write storage are both granted; otherwise requests both with
     * code 666 and returns false, and a grant reported in onRequestPermissionsResult runs this
     * check again.
     */
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //No need to request any permission for android version lesser than JELLY_BEAN
            return true;
        }
        int storagePermissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int storagePermissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean collectiveStatus = true;
        if (storagePermissionRead != PackageManager.PERMISSION_GRANTED || storagePermissionWrite != PackageManager.PERMISSION_GRANTED) {
            //If permission is not provided PackageManager.PERMISSION_GRANTED
            collectiveStatus = false;
        }
        if (!collectiveStatus) {
            requestPermissions(storagePermissionList, 666);
        }
        return collectiveStatus;
    }

    public void hideBottomNavigationView() {
        setBottomNavVisibility(View.GONE);
    }

    @Override
    public void onLogout() {
        // cancel alarm manager and services
        if (app != null) {
            // Teardown order: stop the application's services, cancel the alarm, cancel both
            // periodic jobs by name, clear preferences, then replace this screen with login.
            app.stopServices();
        }
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
        WorkManager
                .getInstance(this)
                .cancelUniqueWork("notice_has_update");
        WorkManager
                .getInstance(this)
                .cancelUniqueWork("background_puller");
        PrefUtil.clear(this);
        goToLogin();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        // Marks the token saved only when the registration returns a non-null Long id; an
        // EmptyResult, a null id or a result of another type throws and is caught, leaving the
        // flag false so the next onCreate registers the token again.
        if (resultEvent == null) return;
        if (ValueUtils.isEqual(resultEvent.getTag(), UserFirebaseUpdateTask.taskTag)) {
            try {
                if (resultEvent.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                Long id = (Long) resultEvent.getResult();
                if (id == null) {
                    throw new ResponseException("Id");
                }
                AppPrefs.setFirebaseTokenSaved(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the location-settings resolution: acceptance invokes the app's connection
        // callback again, cancel shows a warning that location is mandatory.
        if (requestCode == 2001) {
            switch (resultCode) {
                case RESULT_OK: {
                    app.onConnected(null);
                }
                break;
                case RESULT_CANCELED: {
                    UiHelper.showErrorDialog(this, R.string.dialog_title_warning, R.string.dashboard_location_mandatory);
                }
            }
        }
        // 6541 is the installer started by installApk; its result is only logged.
        if (requestCode == 6541) {
            if (resultCode == RESULT_OK) {
                Log.e("asdApk", "Package Installation Success");
            } else {
                Log.e("asdParsing", "Parsing failed");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the nav controller must exist before handleMiddlewareIntent navigates,
        // and the download receiver is registered before any download can finish. initialized is
        // set only after services and workers are scheduled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Initialize Bottom Navigation Bar and interact with Navigation
        bottomNav = findViewById(R.id.bottom_nav_view);
        //Obtain Reference for Navigation Controller
        View navHostView = findViewById(R.id.my_nav_host_fragment);
        navController = Navigation.findNavController(navHostView);
        NavigationUi.setupBottomNavigation(bottomNav, navController);
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        NavigationUi.setupActionBar(this, navController, appBarConfiguration);
        viewModel = new ViewModelProvider(this).get(ProgressViewModel.class);
        observeViewModelProgress();
        // get firebase
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // The token is fetched on every launch but sent to the server only while
                        // the stored flag says it is not yet saved; a failed fetch is ignored.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new FCM registration token
                        fcmToken = task.getResult();
                        boolean tokenNotSaved = ValueUtils.isFalse(AppPrefs.isFirebaseTokenSaved(getApplicationContext()));
                        if (tokenNotSaved) {
                            registerDeviceToken(fcmToken);
                        }
                    }
                });


        //Bind Download Complete Listener
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        handleMiddlewareIntent();
        // initialize application and services
        initAlarmAndServices();
        scheduleWorkers();
        // schedule app update worker
        scheduleAppUpdateWork(this);
        // set initialized flag
        initialized = true;

        // startDownload builds its file names from this code.
        organizationCode = UserSessionStore.getOrganizationCode(this);

        // Show/Hide Team Bottom Nav Option based on User Role
        MenuItem teamMenu = bottomNav.getMenu().findItem(R.id.dest_team);
        // The team tab is shown only to users who have subordinates.
        teamMenu.setVisible(UserSessionStore.hasSubordinate(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //UnBind Download Complete Listener
        unregisterReceiver(downloadCompleteReceiver);
    }

    /**
     * This method allows NavigationUI to respond to Navigation Items Selected from
     * either TopBar Menu or Nav Drawer.
     * @param item MenuItem selected by user
     * @return true if the item selection was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationUi.navigateFromMenuItem(item, navController) || super.onOptionsItemSelected(item);
    }


    /**
     * Callback Method when permission is requested.
     *
     * @param requestCode  Request Code for the Permission
     * @param permissions  List of Requested Permissions
     * @param grantResults Results Grant(0)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 786 is the write-only request from requestStoragePermission and 666 the read and write
        // request from checkStoragePermissions; both look only at the first entry of grantResults.
        if (requestCode == 786) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
            }
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 666) {
                checkStoragePermissions();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom navigation is hidden on every resume, overriding any earlier visibility.
        hideBottomNavigation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, e.g. after the location dialog closes, clears the pending flag so the
        // check below runs again; while focus is away and a check is pending, the check returns at
        // once.
        if (hasFocus && locationRequestPending) {
            locationRequestPending = false;
        }
        checkLocationSettings();
    }


    public void requestStoragePermissionIfNeeded() {
        // Check if we have write permission
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When write access is missing, both storage permissions are requested with request code
        // 1.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    storagePermissions,
                    1
            );
        }
    }

    //===================== Public Methods ==============================
    public void setActionBarTitleRes(int stringId) {
        setActionBarTitle(getString(stringId));
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }

    public void hideBottomNavigation() {
        setBottomNavVisibility(View.GONE);
    }

    public void scheduleSizeCheckRetry() {
        // Each call posts a new DownloadProgressPoller to the main thread one second later; the
        // poller itself decides whether to call again.
        new Handler(Looper.getMainLooper()).postDelayed(new DownloadProgressPoller(), 1_000);
    }

    private void scheduleSizeCheck() {
        // Begins the polling chain right after a download is enqueued.
        new Handler(Looper.getMainLooper()).postDelayed(new DownloadProgressPoller(), 1_000);
    }
}
