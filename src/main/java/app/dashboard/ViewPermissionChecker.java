package app.dashboard;

import android.content.Context;

import common.PrefUtil;
import common.ValueUtils;

import visit.ViewPermission;

/**
 * The organization settings of the signed-in user, saved as text by UserSessionStore; a flag is on
 * when its value is "true", a number is read from the same text.
 */
public class ViewPermissionChecker {
    private static final String PREFIX = "SETTING_";

    /** The value type is implied by the reader (hasPermission or getIntValue). */
    public static void saveSetting(Context context, String name, String value, String valueType) {
        if (context == null || ValueUtils.isEmpty(name)) return;
        PrefUtil.setString(context, PREFIX + name, value);
    }

    public static boolean hasPermission(Context context, ViewPermission setting) {
        return hasPermissionOrDefault(context, setting, false);
    }

    /** Returns defaultValue when the setting was never saved. */
    public static boolean hasPermissionOrDefault(Context context, ViewPermission setting, boolean defaultValue) {
        if (context == null || setting == null) return defaultValue;
        String value = PrefUtil.getString(context, PREFIX + setting.getName(), null);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /** 0 when the setting is missing or not a number. */
    public static int getIntValue(Context context, ViewPermission setting) {
        if (context == null || setting == null) return 0;
        return (int) ValueUtils.toDouble(PrefUtil.getString(context, PREFIX + setting.getName(), null));
    }
}
