/*
 * Turns a lock state into a localized "locked" or "unlocked" string.
 */
package app.dashboard;

import android.content.Context;

import com.dalveno.distributor.R;

public class LockStatusText {
    public static String getLockStatusText(Context context, Boolean isLocked) {
        // A null isLocked counts as unlocked.
        return (isLocked != null && isLocked)
                ? context.getResources().getString(R.string.common_status_locked)
                : context.getResources().getString(R.string.common_status_unlocked);
    }

    public static String resolveLockStatusText(Context context, Boolean isLocked, boolean isFeatureEnable, boolean isFeatureLocked) {
        // A disabled or locked feature always shows "locked". For example, enabled, not locked and
        // isLocked null gives "unlocked".
        return (!isFeatureLocked && isFeatureEnable)
                ? getLockStatusText(context, isLocked)
                : context.getResources().getString(R.string.common_status_locked);
    }
}
