/*
 * Assembles the main dashboard menu from feature flags and permissions, in a fixed order: KPI,
 * tour plan, expense claim, TA-DA, leave, notice, market forecast and tour allowance claim. Each
 * entry appears only when its FeatureType flag is on, and every entry except expense claim also
 * needs one or more permissions. Entries either launch an Activity class, sometimes with a bundle
 * whose "TYPE" string goes to that screen, or point to a navigation destination id. A null context
 * yields an empty list.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;
import com.dalveno.generic.ui.kpi.KpiActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.notice.NoticeListActivity;
import com.dalveno.generic.ui.taDa.TaDaListActivity;
import com.dalveno.generic.ui.tourPlan.TourPlanManageActivity;

import java.util.ArrayList;
import java.util.List;

import model.MenuItem2;
import visit.FeatureType;
import visit.Permission;

public class DashboardMenu2 {
    public static List<MenuItem2> buildDashboardMenu(Context context) {
        List<MenuItem2> menuItemList = new ArrayList<>();
        // The null check comes before any feature or permission lookup, because those lookups take
        // the context.
        if (context == null) return menuItemList;
        // KPI (Key Performance Indicator)
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.KPI) && PermissionChecker.hasPermission(context, Permission.REPORT_PERSON_WISE_MONTHLY_KPI)) {
            MenuItem2 kpi = new MenuItem2(context.getResources().getString(R.string.dashboard_menu_kpi), R.drawable.ic_target, KpiActivity.class);
            menuItemList.add(kpi);
        }
        // TOUR PLAN
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.TOUR_PLAN) && PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN)) {
            MenuItem2 tourPlan = new MenuItem2(context.getResources().getString(R.string.dashboard_menu_tour_plan), R.drawable.ic_tour_plan, TourPlanManageActivity.class);
            tourPlan.setEnabled(true);
            menuItemList.add(tourPlan);
        }
        // EXPENSE CLAIM
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.EXPENSE_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "MY_EXPENSE_CLAIM");
            MenuItem2 expenseClaim = new MenuItem2(context.getResources().getString(R.string.dashboard_menu_expense_claim), R.drawable.ic_expense_claim, ExpenseClaimMonthlyActivity.class, bundle, true);
            menuItemList.add(expenseClaim);
        }
        // TA-DA
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.DAILY_TA_DA) && PermissionChecker.hasPermission(context, Permission.VIEW_DAILY_TA_DA_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "MY_TA_DA");
            MenuItem2 taDa = new MenuItem2(context.getResources().getString(R.string.dashboard_menu_ta_da), R.drawable.ic_ta_da, TaDaListActivity.class, bundle, true);
            menuItemList.add(taDa);
        }
        // LEAVE
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.LEAVE) && (PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE) || PermissionChecker.hasPermission(context, Permission.REQUEST_LEAVE))) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "MY_LEAVE_LIST");
            MenuItem2 leave = new MenuItem2(context.getResources().getString(R.string.dashboard_menu_leave), R.drawable.ic_leave, LeaveListActivity.class, bundle, true);
            menuItemList.add(leave);
        }
        // NOTICE
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.NOTICE_BOARD) && PermissionChecker.hasPermission(context, Permission.VIEW_NOTICE)) {
            MenuItem2 noticeList = new MenuItem2(context.getResources().getString(R.string.dashboard_menu_notice), R.drawable.ic_notice, NoticeListActivity.class, true);
            menuItemList.add(noticeList);
        }
        // MARKET FORECAST
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.TARGET_ACHIEVEMENT) && (
            PermissionChecker.hasPermission(context, Permission.SET_SELF_MARKET_RETAILER_SALES_TARGET) ||
                PermissionChecker.hasPermission(context, Permission.SET_SELF_MARKET_RETAILER_COLLECTION_TARGET))) {
            // This entry uses a navigation destination id, not an Activity class.
            MenuItem2 marketForecast = new MenuItem2(R.string.user_market_target, R.drawable.ic_self_target, true, R.id.dest_forecast_list);
            menuItemList.add(marketForecast);

        }
        // TOUR ALLOWANCE CLAIM
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.DAILY_TA_DA) && PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_ALLOWANCE_CLAIMS)) {
            MenuItem2 tourAllowanceClaim = new MenuItem2(R.string.navigation_tour_allowance_claim_list, R.drawable.ic_tour_allowance_claim, true, R.id.dest_tour_allowance_claim_list);
            menuItemList.add(tourAllowanceClaim);
        }
        return menuItemList;
    }
}
