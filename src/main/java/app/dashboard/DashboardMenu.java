/*
 * Builds the home-screen menu as a list of entries, each added only when the current session
 * allows it. Each entry is guarded by FeatureAccess.isFeatureEnabled, PermissionChecker or both,
 * with two exceptions: the report entry is always added, and the saved-info entry depends on
 * SavedOrderMenu having something to show. Entries are appended in a fixed order, so the list
 * order follows the sequence of checks below. An entry either names an activity class to open or
 * carries a navigation destination id.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.barcodeReader.BarcodeScannerActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.dealer.DealerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.fieldForce.FieldForceListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.generic.ui.report.SaveListActivity;
import com.dalveno.generic.ui.stock.ProductSerialBasedStockListActivity;

import java.util.ArrayList;
import java.util.List;

import model.ActivityMenuItem;
import model.MenuItem2;
import common.ValueUtils;
import visit.FeatureType;
import visit.Permission;

public class DashboardMenu {

    /**
     * Returns a new list on every call. With a null context the list is empty, because every check
     * below needs the context to read features, permissions and string resources.
     */
    public static List<MenuItem2> buildMenuItems(Context context) {
        List<MenuItem2> homeMenuItems = new ArrayList<>();
        if (context == null) {
            return homeMenuItems;
        }

        if (FeatureAccess.isFeatureEnabled(context, FeatureType.DISTRIBUTOR)) {
            // This label comes from the feature type's display name, while several entries below
            // use string resources instead. Changing one label source does not change the other.
            ActivityMenuItem mnDistributor = new ActivityMenuItem(FeatureType.DISTRIBUTOR.getDisplayName(), R.drawable.ic_distributor, DistributorListActivity.class);
            homeMenuItems.add(mnDistributor);
        }

        if (FeatureAccess.isFeatureEnabled(context, FeatureType.DEALER)) {
            ActivityMenuItem mnDealer = new ActivityMenuItem(FeatureType.DEALER.getDisplayName(), R.drawable.ic_dealer, DealerListActivity.class);
            homeMenuItems.add(mnDealer);
        }

        // stock
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.STOCK) && PermissionChecker.hasPermission(context, Permission.VIEW_PRODUCT_SERIAL_INFO_OF_DISTRIBUTOR_MAIN_STOCK)) {
            // Stock needs both the feature and the serial-info permission. If either is missing,
            // the entry is left out.
            ActivityMenuItem mnStock = new ActivityMenuItem(
                context.getResources().getString(R.string.order_stock),
                R.drawable.ic_stock_new,
                ProductSerialBasedStockListActivity.class
            );
            homeMenuItems.add(mnStock);
        }

        if (FeatureAccess.isFeatureEnabled(context, FeatureType.CUSTOMER)) {
            ActivityMenuItem miCustomer = new ActivityMenuItem(context.getResources().getString(R.string.dashboard_menu_customer), R.drawable.ic_customer, CustomerListActivity.class);
            homeMenuItems.add(miCustomer);
        }

        // The field force entry needs the USER feature and the VIEW_DSR_USER permission together.
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.USER) && PermissionChecker.hasPermission(context, Permission.VIEW_DSR_USER)) {
            ActivityMenuItem mnUser = new ActivityMenuItem(context.getResources().getString(R.string.dashboard_menu_field_force), R.drawable.ic_dsr, FieldForceListActivity.class);
            homeMenuItems.add(mnUser);
        }

        // Report is added unconditionally, so any non-null context yields at least this entry. It
        // is built from a string resource id and a navigation destination id rather than an
        // activity class.
        MenuItem2 mnReport = new MenuItem2(R.string.navigation_report, R.drawable.ic_report, R.id.dest_report);
        homeMenuItems.add(mnReport);
        // Return
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.RETURN) && PermissionChecker.hasAllPermissions(context, Permission.CREATE_DISTRIBUTOR_RETURN, Permission.CREATE_DISTRIBUTOR_RETURN_BY_SERIAL)) {

            // The return screen gets its arguments through this bundle: a primary flag, the
            // session user's distributor when a user is stored, and a TYPE value. With no session
            // user, the distributor key is simply absent.
            Bundle extra = new Bundle();
            extra.putBoolean("IS_PRIMARY", true);
            if (UserSessionStore.getUser(context) != null) {
                extra.putSerializable("DISTRIBUTOR_DETAILS_KEY", UserSessionStore.getUser(context).getDistributor());
            }
            extra.putString("TYPE", "MY_LEAVE_LIST");


            // Unlike the activity entries above, this constructor also takes the extras bundle and
            // a trailing true flag.
            MenuItem2 mnReturn = new MenuItem2(context.getResources().getString(R.string.common_menu_return), R.drawable.ic_return, ReturnAddActivity.class, extra, true);
            homeMenuItems.add(mnReturn);
        }


        if (FeatureAccess.isFeatureEnabled(context, FeatureType.PROJECT) && PermissionChecker.hasPermission(context, Permission.VIEW_PROJECT)) {
            MenuItem2 mnSite = new MenuItem2(R.string.dashboard_menu_site, R.drawable.ic_project, R.id.dest_site_list);
            homeMenuItems.add(mnSite);
        }

        if (FeatureAccess.isFeatureEnabled(context, FeatureType.PRODUCT)) {
            ActivityMenuItem mnProduct = new ActivityMenuItem(FeatureType.PRODUCT.getDisplayName(), R.drawable.ic_product, OrderProductActivity.class);
            homeMenuItems.add(mnProduct);
        }

        // Engagement shows when the feature is on and the user holds both permissions of at least
        // one pair: customer engagement with its QR-code variant, or distributor engagement with
        // its QR-code variant. For example, both customer permissions and no distributor ones is
        // enough, but holding one permission from each pair is not.
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.ENGAGEMENT) &&
            ((PermissionChecker.hasPermission(context, Permission.CREATE_CUSTOMER_ENGAGEMENT) &&
                PermissionChecker.hasPermission(context, Permission.CREATE_CUSTOMER_ENGAGEMENT_WITH_QR_CODE)
            ) ||
            (PermissionChecker.hasPermission(context, Permission.CREATE_DISTRIBUTOR_ENGAGEMENT) &&
                PermissionChecker.hasPermission(context, Permission.CREATE_DISTRIBUTOR_ENGAGEMENT_WITH_QR_CODE)))
        ) {
            ActivityMenuItem mnCustomerEngagement = new ActivityMenuItem(FeatureType.ENGAGEMENT.getDisplayName(), R.drawable.ic_scan_code, BarcodeScannerActivity.class);
            homeMenuItems.add(mnCustomerEngagement);
        }

        //-----------SAVED_INFO---------------//
        List<ActivityMenuItem> savedOrderMenuList = SavedOrderMenu.buildSavedOrderMenu(context);
        // The saved-order list is built only to test for emptiness. The entry itself opens
        // SaveListActivity and appears when at least one saved-order entry exists.
        if (ValueUtils.isNotEmpty(savedOrderMenuList)) {
            ActivityMenuItem mnSavedInformation = new ActivityMenuItem(context.getResources().getString(R.string.dashboard_menu_saved_info), R.drawable.ic_saved_info, SaveListActivity.class);
            homeMenuItems.add(mnSavedInformation);
        }

        // Report card


        if (FeatureAccess.isFeatureEnabled(context, FeatureType.DASHBOARD) && PermissionChecker.hasAnyPermission(context, Permission.DASHBOARD_CUSTOMER_VISIT_SUMMARY,
            Permission.DASHBOARD_NEW_CUSTOMER_COUNT, Permission.DASHBOARD_NEW_DISTRIBUTOR_COUNT, Permission.VIEW_LOCATION,
            Permission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT_COMPARE, Permission.DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT_COMPARE,
            Permission.DASHBOARD_DISTRIBUTOR_VISIT_SUMMARY, Permission.DASHBOARD_ATTENDED_COUNT,
            Permission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT, Permission.DASHBOARD_CUSTOMER_DAILY_ORDER_CHART,
            Permission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT, Permission.VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT,
            Permission.VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT,
            Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT,
            Permission.VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT, Permission.VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT,
            Permission.VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT)) {
            // Reached when the dashboard feature is on and any single one of the listed dashboard
            // or target-achievement permissions is held.
            MenuItem2 mnReportViewer = new MenuItem2(R.string.dashboard_menu_dashboard_report, R.drawable.ic_report, R.id.dest_dashboard_report);
            homeMenuItems.add(mnReportViewer);
        }

        // Today's task depends on the tour-plan permission alone, with no feature check.
        if (PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN)) {
            MenuItem2 mnTodaysTask = new MenuItem2(R.string.todays_task, R.drawable.ic_todays_task, R.id.dest_todays_task);
            homeMenuItems.add(mnTodaysTask);
        }

        return homeMenuItems;
    }

}
