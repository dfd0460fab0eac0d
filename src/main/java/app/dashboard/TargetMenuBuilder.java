/*
 * Builds the summary menu of up to three entries, each gated only by its feature flag: target,
 * order history and invoice history. Target opens a navigation destination. Order and invoice are
 * ActivityMenuItem entries, stored in the MenuItem2 list, that launch option activities with a
 * history-mode string. A null context yields an empty list.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.invoice.InvoiceOptionActivity;
import com.dalveno.generic.ui.order.OrderOptionActivity;

import java.util.ArrayList;
import java.util.List;

import model.ActivityMenuItem;
import model.MenuItem2;
import visit.FeatureType;

public class TargetMenuBuilder {
    public static List<MenuItem2> buildTargetMenu(Context context) {
        List<MenuItem2> data = new ArrayList<>();
        if (context == null) return data;

        // Target & Achievement
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.TARGET_ACHIEVEMENT)) {
            MenuItem2 teltaFen = new MenuItem2(R.string.navigation_target, R.drawable.ic_target, R.id.dest_target_and_achievement_option);
            data.add(teltaFen);
        }

        //ORDER
        FeatureType ft = FeatureType.ORDER;
        // The ft variable is reused for the invoice block, so each block reads the flag and
        // display name of the type assigned just before it.
        if (FeatureAccess.isFeatureEnabled(context, ft)) {
            Bundle arg = new Bundle();
            arg.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY");
            ActivityMenuItem menu = new ActivityMenuItem(ft.getDisplayName(), R.drawable.ic_order, OrderOptionActivity.class, arg);
            menu.setEnabled(true);
            data.add(menu);
        }
        //INVOICE
        ft = FeatureType.INVOICE;
        if (FeatureAccess.isFeatureEnabled(context, ft)) {
            Bundle arg = new Bundle();
            // The invoice bundle uses the key "TYPE", whereas the order bundle above uses
            // "ORDER_TYPE".
            arg.putString("TYPE", "INVOICE_HISTORY_FROM_SUMMARY");
            ActivityMenuItem menu = new ActivityMenuItem(ft.getDisplayName(), R.drawable.ic_invoice_new, InvoiceOptionActivity.class, arg);
            menu.setEnabled(true);
            data.add(menu);
        }
        return data;
    }

}
