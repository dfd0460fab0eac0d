/*
 * Produces the saved-order menu, which holds either no entry or exactly one. That one entry opens
 * OrderOptionActivity with ORDER_TYPE set to "SAVED_ORDER", labeled with the ORDER feature's
 * display name.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.order.OrderOptionActivity;

import java.util.ArrayList;
import java.util.List;

import model.ActivityMenuItem;
import visit.FeatureType;
import visit.Permission;

public class SavedOrderMenu {
    public static List<ActivityMenuItem> buildSavedOrderMenu(Context context) {
        List<ActivityMenuItem> data = new ArrayList<>();
        // Any one of the eight save or create order permissions is enough. The ORDER feature flag
        // is not checked here.
        if (PermissionChecker.hasAnyPermission(context,
            Permission.SAVE_PRIMARY_ORDER,
            Permission.SAVE_SECONDARY_ORDER,
            Permission.SAVE_DEALER_ORDER,
            Permission.SAVE_RETAILER_TO_DEALER_ORDER,
            Permission.CREATE_PRIMARY_ORDER,
            Permission.CREATE_SECONDARY_ORDER,
            Permission.CREATE_RETAILER_TO_DEALER_ORDER,
            Permission.CREATE_DEALER_ORDER)) {
            FeatureType ft = FeatureType.ORDER;
            Bundle arg = new Bundle();
            // TargetMenuBuilder sends the same activity "ORDER_HISTORY_FROM_SUMMARY" under this
            // key, so this string is what selects the saved-order mode.
            arg.putString("ORDER_TYPE", "SAVED_ORDER");
            ActivityMenuItem menu =
                new ActivityMenuItem(ft.getDisplayName(),
                    R.drawable.ic_order_list, OrderOptionActivity.class, arg);
            data.add(menu);
        }
        return data;
    }
}
