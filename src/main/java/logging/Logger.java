package logging;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class Logger {
    private static final String TAG = "DalveNo";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
