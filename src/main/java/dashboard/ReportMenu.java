package dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.order.OrderOptionActivity;
import com.dalveno.generic.ui.report.PendingListActivity;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.FeatureAccess;
import app.dashboard.TargetMenuBuilder;
import model.ActivityMenuItem;
import model.MenuItem2;
import visit.FeatureType;

/**
 * Items of the report screen: pending approvals, order history, then the target
 * menu's target and summary items.
 */
public class ReportMenu {

    public static List<MenuItem2> getReportItems(Context context) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        if (context == null) return items;
        items.add(new ActivityMenuItem(context.getString(R.string.report_menu_pending), R.drawable.ic_order_list, PendingListActivity.class));
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
            items.add(new ActivityMenuItem(FeatureType.ORDER.getDisplayName(), R.drawable.ic_order, OrderOptionActivity.class, bundle));
        }
        items.addAll(TargetMenuBuilder.buildTargetMenu(context));
        return items;
    }
}
