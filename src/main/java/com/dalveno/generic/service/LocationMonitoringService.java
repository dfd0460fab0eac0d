/*
 * Service that collects a location fix every two minutes and hands each one to LocationReporter.
 * onStartCommand builds the GoogleApiClient once and a fresh LocationRequest on every start, then
 * connects. The client calls onConnected, which checks permission, replaces any earlier
 * LocationCallback and requests updates on the main looper. onCreate posts a foreground
 * notification on Android 8 and later, and onDestroy removes the updates and disconnects. An
 * intent with the action "STOP_SERVICE" stops the service instead of starting tracking.
 */
package com.dalveno.generic.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.MainActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import common.ValueUtils;

import androidx.core.content.ContextCompat;

import tracking.LocationReporter;

@Deprecated
public class LocationMonitoringService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String logTag = LocationMonitoringService.class.getSimpleName();
    /**
     * Created once in onStartCommand and reused on later starts; it drives onConnected and
     * onConnectionFailed through the callbacks registered on it.
     */
    GoogleApiClient googleApiClient;
    /**
     * Set in onStartCommand before connect, so it is non-null by the time onConnected passes it to
     * requestLocationUpdates.
     */
    LocationRequest locationRequest;

    /**
     * Both are replaced on each onConnected; the old callback is removed first so a reconnect does
     * not leave two listeners reporting the same fixes.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;


    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, and returning null refuses binding.
        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {

        Log.d(logTag, "Connected to Google API");
        // Either fine or coarse permission is enough; with neither, the connection succeeds but no
        // updates are requested and nothing is reported.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (fusedLocationClient != null && locationCallback != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            locationCallback = new LocationCallback() {

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        Log.d(logTag, "BizApp onLocationResult(): " + (location == null ? "null" : location.toString()));
                        if (location != null) {
                            // A new LocationReporter is built for every fix, and null entries in a
                            // batch are logged and skipped.
                            new LocationReporter(LocationMonitoringService.this).report(location.getLatitude(), location.getLongitude());
                        }
                    }
                }
            };

            // Results are delivered on the main looper, at the two-minute interval set in
            // onStartCommand.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(LocationMonitoringService.logTag, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(logTag, "Failed to connect to Google API");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "onCreate()");
        // Since Android 8 we must create a channel:
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id must match the one passed to the notification builder below; creating
            // a channel that already exists does nothing, so restarts are harmless.
            NotificationChannel chan = new NotificationChannel("channel_biz_motion_location",
                    "Location Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationService != null) {
                notificationService.createNotificationChannel(chan);
            }
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Tapping the notification opens MainActivity in a new, cleared task.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, "channel_biz_motion_location")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Running in Background")
                    .setSmallIcon(R.drawable.logo_biz_motion)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .build();
            // Below Android 8 this branch is skipped, so the service runs without a foreground
            // notification.
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(logTag, "onDestroy()");
        // locationCallback is assigned in the same onConnected call as fusedLocationClient, so it
        // is set whenever the client is.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Only a connected client is disconnected; one that never connected or failed to connect
        // is left alone.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LocationMonitoringService.logTag, "onStartCommand()");
        if(intent != null) {
            // A null intent, which the system delivers when it restarts a sticky service, skips
            // this check and goes on to resume tracking.
            if (ValueUtils.isEqual(intent.getAction(), "STOP_SERVICE")) {
                stopForeground(true);
                stopSelf();
                // START_NOT_STICKY keeps the system from recreating the service after this
                // explicit stop.
                return START_NOT_STICKY;
            }
        }
        // Built only once, so repeated start commands reuse the same client.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(2 * 60 * 1000);  //2 * 60 * 1000 = 120000 ms = 2 minutes
        // With both intervals at 120000 ms, updates are not delivered more often than every two
        // minutes, even if other apps request faster fixes.
        locationRequest.setFastestInterval(2 * 60 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        googleApiClient.connect();
        // START_STICKY asks the system to recreate the service after it is killed; the null intent
        // it then receives leads straight back to tracking.
        return START_STICKY;
    }
}
