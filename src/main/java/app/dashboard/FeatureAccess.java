/*
 * Reads and writes boolean feature flags in PrefUtil, using each FeatureType's name as the key.
 */
package app.dashboard;

import android.content.Context;

import common.PrefUtil;
import common.ValueUtils;
import visit.FeatureType;

public class FeatureAccess {

    public static boolean isFeatureEnabled(Context context, FeatureType featureType) {
        if(context == null) return false;
        // A null context or an unsaved flag both read as disabled.
        return PrefUtil.getBoolean(context, featureType.getName(), false);
    }

    public static void saveFlag(Context context,String name, Boolean status){
        if(context == null) return;
        if(ValueUtils.isEmpty(name)) return;
        // A null status is stored as false, so the flag reads as disabled afterward.
        status = status == null ? Boolean.FALSE : status;
        PrefUtil.putBoolean(context,name,status);
    }
}
