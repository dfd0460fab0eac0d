/*
 * Builds the target-and-achievement submenu as up to three entries: sales, product and product
 * line, always in that order. One feature flag, TARGET_ACHIEVEMENT, gates all three entries. Each
 * entry also needs at least one of six view permissions, covering market, distributor and user
 * scopes at either the primary or secondary level. Every entry opens the same navigation
 * destination, so the integer under "TARGET_AND_ACHIEVEMENT_TYPE" in its bundle is the only thing
 * that tells the three apart. A null context yields an empty list.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;

import java.util.ArrayList;
import java.util.List;

import model.MenuItem2;
import visit.FeatureType;
import visit.Permission;

public class AchievementMenuBuilder {
    public static List<MenuItem2> buildAchievementMenu(Context context) {
        List<MenuItem2> data = new ArrayList<>();
        if (context == null) return data;
        // The flag is read once and ANDed into every condition below, so when it is off the list
        // stays empty whatever permissions the user holds.
        boolean isTeltaFenEnabled = FeatureAccess.isFeatureEnabled(context, FeatureType.TARGET_ACHIEVEMENT);
        // Each boolean ORs the primary and secondary variant of one scope, so holding either
        // variant is enough to count.
        boolean marketPrimarySales =
                PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET)
                        || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET);

        boolean distributorPrimarySales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET);

        boolean userPrimarySales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_SECONDARY_SALES_TARGET);

        boolean marketProductSales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET);

        boolean distributorProductSales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET);

        boolean userProductSales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET);

        boolean marketProductLineSales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET);

        boolean distributorProductLineSales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET);

        boolean userProductLineSales = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET);

        // Target and achievement type: 1 = sales, 2 = product, 3 = product line
        if (isTeltaFenEnabled && (marketPrimarySales || distributorPrimarySales || userPrimarySales)) {
            Bundle bundle = new Bundle();
            // The value is autoboxed to an Integer and stored through putSerializable, so it has
            // to be read back as a serializable value, not as a primitive int.
            bundle.putSerializable("TARGET_AND_ACHIEVEMENT_TYPE", 1);
            MenuItem2 m = new MenuItem2(R.string.sales, R.drawable.ic_sales, R.id.dest_target_and_achievement_holder_fragment, bundle);
            m.setEnabled(true);
            data.add(m);
        }

        // For example, with the flag on and only V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET
        // granted, userProductSales is true, so this block alone runs and the list holds one
        // product entry with type 2.
        if (isTeltaFenEnabled && (marketProductSales || distributorProductSales || userProductSales)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TARGET_AND_ACHIEVEMENT_TYPE", 2);
            MenuItem2 m = new MenuItem2(R.string.product, R.drawable.ic_product, R.id.dest_target_and_achievement_holder_fragment, bundle);
            m.setEnabled(true);
            data.add(m);
        }
        if (isTeltaFenEnabled && (marketProductLineSales || distributorProductLineSales || userProductLineSales)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TARGET_AND_ACHIEVEMENT_TYPE", 3);
            MenuItem2 m = new MenuItem2(R.string.product_line, R.drawable.ic_demand, R.id.dest_target_and_achievement_holder_fragment, bundle);
            m.setEnabled(true);
            data.add(m);
        }
        // Entries are appended in sales, product, product line order, and each condition can add
        // at most one entry.
        return data;
    }
}
