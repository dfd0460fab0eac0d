/*
 * Runs the start flow. attach stores the view and posts a permission check one second later on the
 * main thread. The check either finishes the splash at once or asks only for the missing location
 * permissions. The activity must pass its result on to handlePermissionResult, which then finishes
 * the splash or forces an exit.
 */
package app.dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen logic: shows the splash for a moment, then asks for the location permissions that
 * tracking, attendance and visits need. The app closes when they are refused.
 */
public class MainPresenter {
    /**
     * Ties the request to its result; handlePermissionResult ignores any other request code.
     */
    private static final int REQUEST_PERMISSIONS = 1001;
    private static final long SPLASH_MILLIS = 1000;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Context context;
    private MainView view;

    public MainPresenter(Context context) {
        this.context = context;
    }

    public void attach(MainView view) {
        this.view = view;
        // The view is stored before posting, so it is set by the time the delayed check calls it.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkPermissions, SPLASH_MILLIS);
    }

    private void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Requesting needs an Activity, so the context given to the constructor must be one, or
        // this cast throws.
        if (missing.isEmpty()) view.onSplashFinished();
        else ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    public void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) return;
        // An empty result, as when the request is interrupted, counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Every requested permission must be granted; refusing any one of them leads to
            // onForceExit.
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) view.onSplashFinished();
        else view.onForceExit();
    }
}
