/*
 * Stores two boolean flags, for a pending notification and an available update, in PrefUtil. Both
 * read as false until they are set.
 */
package app.dashboard;

import android.content.Context;

import common.PrefUtil;

public class UpdatePrefs2 {
    /**
     * Each key's stored text equals its constant name; changing it would strand earlier saved
     * values.
     */
    private static final String HAS_NOTIFICATION = "HAS_NOTIFICATION";
    private static final String HAS_UPDATE = "HAS_UPDATE";

    public static boolean hasNotification(Context context) {
        return PrefUtil.getBoolean(context, HAS_NOTIFICATION, false);
    }

    public static boolean hasUpdate(Context context) {
        return PrefUtil.getBoolean(context, HAS_UPDATE, false);
    }

    public static void setHasNotification(Context context, boolean hasNotification) {
        PrefUtil.putBoolean(context, HAS_NOTIFICATION, hasNotification);
    }

    public static void setHasUpdate(Context context, boolean hasUpdate) {
        PrefUtil.putBoolean(context, HAS_UPDATE, hasUpdate);
    }
}
