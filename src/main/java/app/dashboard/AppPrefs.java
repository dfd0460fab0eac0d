/*
 * Static getters and setters over PrefUtil for attendance times, sync date, the device identifier,
 * an image path and several boolean flags. Each value lives under its own constant string key.
 * Each string getter passes a null default and each boolean getter a false default, so callers
 * must handle null for strings. Values are stored as given, with no parsing or format checks, and
 * nothing here keeps one key consistent with another.
 */
package app.dashboard;

import android.content.Context;

import common.PrefUtil;

public class AppPrefs {

    //region Keys
    private static final String PREF_CURRENT_ATTENDANCE_DATA = "PREF_CURRENT_ATTENDANCE_DATA";
    /**
     * Each key's stored text equals its constant name. Changing that text would leave values saved
     * under the old key unreachable.
     */
    private static final String PREF_LAST_ATTENDANCE_IN_TIME = "PREF_LAST_ATTENDANCE_IN_TIME";
    private static final String PREF_LAST_ATTENDANCE_OUT_TIME = "PREF_LAST_ATTENDANCE_OUT_TIME";
    private static final String PREF_DEVICE_IMEI = "PREF_DEVICE_IMEI";
    /**
     * This key alone is public, so other code can reach the sync-date entry by its raw key, not
     * only through the accessors.
     */
    public static final String PREF_LAST_SYNC_DATE = "PREF_LAST_SYNC_DATE";
    private static final String PREF_SHOULD_ORDER_COUNT_API_CALL = "PREF_SHOULD_ORDER_COUNT_API_CALL";
    private static final String PREF_LAST_ATTENDANCE_TIME = "PREF_LAST_ATTENDANCE_TIME";
    private static final String PREF_FIREBASE_TOKEN_ALREADY_SAVED = "PREF_FIREBASE_TOKEN_ALREADY_SAVED";
    private static final String PREF_IS_NOTIFICATION_THROWN = "PREF_IS_NOTIFICATION_THROWN";
    private static final String PREF_IMAGE_PATH = "PREF_IMAGE_PATH";
    //endregion Keys

    public static String getCurrentAttendanceData(Context context) {
        // A null default is passed, so callers must be ready for a null attendance string.
        return PrefUtil.getString(context, PREF_CURRENT_ATTENDANCE_DATA, null);
    }

    public static String getDeviceImei(Context context) {
        return PrefUtil.getString(context, PREF_DEVICE_IMEI, null);
    }

    public static String getImagePath(Context context) {
        return PrefUtil.getString(context, PREF_IMAGE_PATH, null);
    }

    public static boolean isFirebaseTokenSaved(Context context) {
        // The default is false, so this flag reads as unsaved until the setter stores true.
        return PrefUtil.getBoolean(context, PREF_FIREBASE_TOKEN_ALREADY_SAVED, false);
    }

    public static boolean isNotificationThrown(Context context) {
        return PrefUtil.getBoolean(context, PREF_IS_NOTIFICATION_THROWN, false);
    }

    public static String getLastAttendanceInTime(Context context) {
        return PrefUtil.getString(context, PREF_LAST_ATTENDANCE_IN_TIME, null);
    }

    public static String getLastAttendanceOutTime(Context context) {
        return PrefUtil.getString(context, PREF_LAST_ATTENDANCE_OUT_TIME, null);
    }

    /**
     * This key is separate from the in and out time keys, and nothing here updates them together.
     */
    public static String getLastAttendanceTime(Context context) {
        return PrefUtil.getString(context, PREF_LAST_ATTENDANCE_TIME, null);
    }

    public static String getLastSyncDate(Context context) {
        return PrefUtil.getString(context, PREF_LAST_SYNC_DATE, null);
    }

    public static boolean isOrderCountApiCallPending(Context context) {
        return PrefUtil.getBoolean(context, PREF_SHOULD_ORDER_COUNT_API_CALL, false);
    }

    /**
     * Only the in and out times have clear methods; they remove the entry outright rather than
     * storing null. The other keys can only be overwritten.
     */
    public static void clearLastAttendanceInTime(Context context) {
        PrefUtil.remove(context, PREF_LAST_ATTENDANCE_IN_TIME);
    }

    public static void clearLastAttendanceOutTime(Context context) {
        PrefUtil.remove(context, PREF_LAST_ATTENDANCE_OUT_TIME);
    }

    /**
     * The string is stored exactly as passed; its format is set by the caller and is not checked
     * here.
     */
    public static void setCurrentAttendanceData(Context context, String currentAttendanceData) {
        PrefUtil.setString(context, PREF_CURRENT_ATTENDANCE_DATA, currentAttendanceData);
    }

    public static void setDeviceImei(Context context, String deviceImei) {
        PrefUtil.setString(context, PREF_DEVICE_IMEI, deviceImei);
    }

    public static void setImagePath(Context context, String imagePath) {
        PrefUtil.setString(context, PREF_IMAGE_PATH, imagePath);
    }

    public static void setLastAttendanceInTime(Context context, String lastAttendanceInTime) {
        PrefUtil.setString(context, PREF_LAST_ATTENDANCE_IN_TIME, lastAttendanceInTime);
    }

    public static void setLastAttendanceOutTime(Context context, String lastAttendanceOutTime) {
        PrefUtil.setString(context, PREF_LAST_ATTENDANCE_OUT_TIME, lastAttendanceOutTime);
    }

    public static void setLastAttendanceTime(Context context, String lastAttendanceTime) {
        PrefUtil.setString(context, PREF_LAST_ATTENDANCE_TIME, lastAttendanceTime);
    }

    public static void setLastSyncDate(Context context, String lastSyncDate) {
        PrefUtil.setString(context, PREF_LAST_SYNC_DATE, lastSyncDate);
    }

    /**
     * Boolean values are written with putBoolean and read with getBoolean, matching the false
     * default used by the getters.
     */
    public static void setFirebaseTokenSaved(Context context, boolean isFirebaseTokenSaved) {
        PrefUtil.putBoolean(context, PREF_FIREBASE_TOKEN_ALREADY_SAVED, isFirebaseTokenSaved);
    }

    public static void setNotificationThrown(Context context, boolean isNotificationThrown) {
        PrefUtil.putBoolean(context, PREF_IS_NOTIFICATION_THROWN, isNotificationThrown);
    }

    public static void setOrderCountApiCallPending(Context context, boolean isOrderCountApiCallPending) {
        PrefUtil.putBoolean(context, PREF_SHOULD_ORDER_COUNT_API_CALL, isOrderCountApiCallPending);
    }
}
