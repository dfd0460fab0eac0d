package util;

import android.location.Location;

/**
 * Keeps the latest location fix reported by a screen.
 */
public class LocationTracker {
    private static Location lastLocation;

    public static void track(Location location) {
        lastLocation = location;
    }
}
