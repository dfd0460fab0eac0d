/*
 * Wraps a single latitude and longitude into a one-element TrackingLocationListDTO and enqueues it
 * on TrackingLocationService.add through the shared API client. The response goes to an
 * ApiCallback subclass that overrides nothing. report therefore returns before the request
 * completes, and this class does nothing further with the outcome.
 */
package tracking;

import android.content.Context;

import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.dalveno.generic.response.DataResponse;

import java.util.Collections;

import api.TrackingLocationService;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;

/**
 * Sends one tracked position of the signed-in user to the server (location/add).
 */
public class LocationReporter {
    private final Context context;

    public LocationReporter(Context context) {
        this.context = context;
    }

    public void report(double latitude, double longitude) {
        LocationDTO location = new LocationDTO();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        TrackingLocationListDTO body = new TrackingLocationListDTO();
        // The endpoint takes a list, so even a single position is sent as a one-item list.
        body.setLocationList(Collections.singletonList(location));
        ApiClientProvider.get(context).create(TrackingLocationService.class).add(body)
                .enqueue(new ApiCallback<DataResponse>(context) {
                });
    }
}
