/*
 * Stores one boolean preference per resource name and answers single, any-of and all-of checks
 * against them.
 */
package app.dashboard;

import android.content.Context;

import common.PrefUtil;
import common.ValueUtils;

import visit.Permission;

/**
 * The resources of the signed-in user's role, saved by UserSessionStore.saveUser from user/self.
 */
public class PermissionChecker {
    /**
     * Save and read use the same prefix, so permission.getName() must equal the resourceEnum
     * string that was saved.
     */
    private static final String PREFIX = "PERMISSION_";

    public static void savePermission(Context context, String resourceEnum, Boolean subscribed) {
        if (context == null || ValueUtils.isEmpty(resourceEnum)) return;
        PrefUtil.putBoolean(context, PREFIX + resourceEnum, ValueUtils.isTrue(subscribed));
    }

    public static boolean hasPermission(Context context, Permission permission) {
        // A resource that was never saved reads as false.
        return context != null && permission != null
                && PrefUtil.getBoolean(context, PREFIX + permission.getName(), false);
    }

    public static boolean hasAnyPermission(Context context, Permission... permissions) {
        // With no arguments the answer is false.
        for (Permission p : permissions) if (hasPermission(context, p)) return true;
        return false;
    }

    public static boolean hasAllPermissions(Context context, Permission... permissions) {
        // With no arguments the answer is true, since nothing fails.
        for (Permission p : permissions) if (!hasPermission(context, p)) return false;
        return true;
    }
}
