/*
 * Builds the ordered item list for the report screen, and the list order is the display order.
 * Entries that open an activity are ActivityMenuItem objects; the others are MenuItem2 objects
 * pointing at a navigation destination id. Some items are added only when FeatureAccess or
 * PermissionChecker allow them. The target menu's items are spliced into the middle of the list.
 */
package dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.order.OrderOptionActivity;
import com.dalveno.generic.ui.report.PendingListActivity;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.FeatureAccess;
import app.dashboard.PermissionChecker;
import app.dashboard.TargetMenuBuilder;
import model.ActivityMenuItem;
import model.MenuItem2;
import visit.FeatureType;
import visit.Permission;

/**
 * Items of the report screen: pending approvals, order history, then the target
 * menu's target and summary items, then attendance, stock reports and the QR code generator.
 */
public class ReportMenu {

    public static List<MenuItem2> getReportItems(Context context) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        // With no context, no string or check can be resolved, so an empty list is returned rather
        // than null.
        if (context == null) return items;
        items.add(new ActivityMenuItem(context.getString(R.string.report_menu_pending), R.drawable.ic_order_list, PendingListActivity.class));
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.ORDER)) {
            Bundle bundle = new Bundle();
            // ORDER_TYPE goes into the bundle given to this item together with
            // OrderOptionActivity. It marks the entry as order history opened from the report
            // screen.
            bundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
            items.add(new ActivityMenuItem(FeatureType.ORDER.getDisplayName(), R.drawable.ic_order, OrderOptionActivity.class, bundle));
        }
        // Whatever TargetMenuBuilder returns is inserted here, between order history and
        // attendance, in the builder's own order.
        items.addAll(TargetMenuBuilder.buildTargetMenu(context));
        items.add(new MenuItem2(R.string.report_menu_attendance, R.drawable.ic_attendance_new, R.id.dest_attendance_add));
        // Each stock report is shown only when its permission is held; attendance and the QR code
        // generator are always added.
        if (PermissionChecker.hasPermission(context, Permission.REPORT_DEALER_STOCK_SUMMARY_BY_PRODUCT_AND_GROUP))
            items.add(new MenuItem2(R.string.report_menu_stock_summary, R.drawable.ic_stock_list, R.id.dest_distributor_stock_summary));
        if (PermissionChecker.hasPermission(context, Permission.VIEW_PRODUCT_SERIAL_INFO_OF_RETAILER_STOCK))
            items.add(new MenuItem2(R.string.report_menu_retailer_stock, R.drawable.ic_stock_new, R.id.dest_customer_serial_stock));
        items.add(new MenuItem2(R.string.report_menu_qr_code, R.drawable.ic_scan_code, R.id.dest_qr_code_generator));
        return items;
    }
}
