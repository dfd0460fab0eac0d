/*
 * Thin static wrappers over one private SharedPreferences file, opened by name on every call. Each
 * setter writes with apply(), so a read right after a write sees the new value while the disk
 * write finishes in the background.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app, kept in one SharedPreferences file.
 */
public class PrefUtil {
    /**
     * Every key shares this one file, which is why clear removes all of them at once.
     */
    private static final String PREFS_NAME = "dalveno_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // The key's string, or defaultValue when the key is absent.
        return prefs(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static Long getLong(Context context, String key, Long defaultValue) {
        SharedPreferences p = prefs(context);
        // The contains check lets an absent key return defaultValue, including null; a bare
        // getLong with a primitive default could not express that.
        return p.contains(key) ? Long.valueOf(p.getLong(key, 0L)) : defaultValue;
    }

    /** A null value removes the key, so getLong returns its default again. */
    public static void setLong(Context context, String key, Long value) {
        // Storing null removes the key.
        if (value == null) remove(context, key);
        else prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that was stored under another type throws ClassCastException.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including ones written by other callers.
        prefs(context).edit().clear().apply();
    }
}
