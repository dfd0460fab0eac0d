/*
 * Builds the customer entry of the pending menu as a list holding zero or one item.
 */
package app.menu;

import android.content.Context;

import com.dalveno.distributor.R;

import app.dashboard.FeatureAccess;
import app.dashboard.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import visit.FeatureType;
import visit.Permission;

import menuitem.MenuArgsProvider;
import model.MenuItem2;

public class PendingCustomerMenu {

    public static List<MenuItem2> buildCustomerMenu(Context context, MenuArgsProvider menuArgsProvider) {
        List<MenuItem2> customerMenuItems = new ArrayList<>();
        // A null context returns an empty, mutable list rather than null.
        if (context == null) return customerMenuItems;

        // Customer
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.CUSTOMER)
                && PermissionChecker.hasPermission(context, Permission.APPROVE_RETAILER)) {
            // The item is added only when both the CUSTOMER feature and the APPROVE_RETAILER
            // permission hold. The bundle is fetched from menuArgsProvider at build time, so
            // menuArgsProvider must be non-null whenever this branch runs.
            MenuItem2 customerItem = new MenuItem2(
                    R.string.dashboard_menu_customer,
                    R.drawable.ic_customer_new,
                    R.id.dest_pending_customer_list,
                    menuArgsProvider.getBundle()
            );
            customerItem.setVisible(true);
            customerMenuItems.add(customerItem);
        }
        return customerMenuItems;
    }
}
