/*
 * initialize builds the location request and connects the Google API client. onConnected then
 * registers a PendingIntent that sends fused location fixes to LocationUpdateService, but only
 * when location permission is granted. start and stop drive LocationMonitoringService.
 * stopServices undoes both, removing updates with the same PendingIntent before it disconnects.
 */
package com.dalveno.generic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.service.LocationUpdateService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * The application: owns the local database and the location tracking that the home screens start
 * and logout stops.
 */
public class DalveNoApplication extends Application implements GoogleApiClient.ConnectionCallbacks {
    /**
     * 2 × 60 × 1000 = 120000 ms, so fixes arrive about every two minutes. Using the same value as
     * the fastest interval keeps other apps' requests from delivering fixes more often.
     */
    private static final long LOCATION_INTERVAL_MILLIS = 2 * 60 * 1000;

    private Activity activity;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private PendingIntent locationIntent;

    public AppDatabase getAppDatabase() {
        return AppDatabase.getInstance(this);
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before connect, because onConnected returns without registering anything while
     * locationRequest is null.
     */
    public void initLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(LOCATION_INTERVAL_MILLIS);
        locationRequest.setFastestInterval(LOCATION_INTERVAL_MILLIS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void initialize() {
        initLocationRequest();
        connect();
    }

    /**
     * Connects to the location API; once connected, fixes go to LocationUpdateService.
     */
    public void connect() {
        // The client is built once and reused, so a second connect only reconnects it.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        googleApiClient.connect();
    }

    /**
     * Starts the foreground tracking service.
     */
    public void start() {
        Intent intent = new Intent(this, LocationMonitoringService.class);
        // From Android O on, a background start must use startForegroundService, and the service
        // then has to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent);
        else startService(intent);
    }

    public void stop() {
        Intent intent = new Intent(this, LocationMonitoringService.class);
        intent.setAction("STOP_SERVICE");
        startService(intent);
    }

    public void stopServices() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // locationIntent stays null when onConnected returned early for lack of permission, in
            // which case there is nothing to remove.
            if (locationIntent != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationIntent);
            }
            googleApiClient.disconnect();
        }
        // The service stop is sent even when the client was never connected.
        stop();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle bundle) {
        if (googleApiClient == null || !googleApiClient.isConnected() || locationRequest == null) return;
        // Either fine or coarse permission is enough. With neither, no updates are requested, and
        // nothing here retries.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Intent intent = new Intent(this, LocationUpdateService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated connections reuse one
        // PendingIntent, which is the one removeLocationUpdates matches. FLAG_MUTABLE lets the
        // location service add its result to the intent.
        locationIntent = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationIntent);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
