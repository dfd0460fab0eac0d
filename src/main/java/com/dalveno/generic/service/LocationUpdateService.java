/*
 * Reads a fused-location fix from the "com.google.android.location.LOCATION" extra of each intent.
 * When the intent has no extras, it falls back to the last known location from the GoogleApiClient
 * held by DalveNoApplication.
 */
package com.dalveno.generic.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.dalveno.generic.DalveNoApplication;
import com.google.android.gms.location.LocationServices;

import tracking.LocationReporter;

import androidx.core.content.ContextCompat;

/**
 * Handles one intent at a time on a worker thread and uploads the resulting fix, if any, through
 * LocationReporter.
 */
public class LocationUpdateService extends IntentService {
    private static String logTag = LocationUpdateService.class.getName();
    public LocationUpdateService() {
        // The name labels the worker thread that IntentService creates.
        super("Biz-Motion");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Location location = null;
            // A null intent is treated like one without extras and takes the fallback path.
            Bundle bundle = intent == null ? null : intent.getExtras();

            DalveNoApplication application = (DalveNoApplication) getApplication();
            if (bundle != null) {
                // If extras exist but lack this key, location stays null and the fallback is not
                // tried, so nothing is reported.
                location = (Location) bundle.get("com.google.android.location.LOCATION");
                Log.d(logTag, "Location: " + (location == null ? "null" : location.toString()));
            } else {
                // The fallback needs the application's client to be connected already, because
                // this service never calls connect on it.
                if (application.getGoogleApiClient() != null && application.getGoogleApiClient().isConnected()) {
                    // fall back to last known location service:
                    Log.d(logTag, "Going with last location");
                    // Without fine or coarse permission, location stays null and nothing is
                    // reported.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        location = LocationServices.FusedLocationApi.getLastLocation(application.getGoogleApiClient());
                    }
                    if (location != null) {
                        Log.d(logTag, "Location: " + location.toString());
                    }
                }
            }

            if (location != null) {
                new LocationReporter(this).report(location.getLatitude(), location.getLongitude());
            }
        } catch (Exception e) {
            // Any failure, such as a ClassCastException from the extra cast, is logged and dropped
            // so the worker thread moves on to the next intent.
            Log.d(logTag, "Failed to upload last location", e);
        }
    }
}
