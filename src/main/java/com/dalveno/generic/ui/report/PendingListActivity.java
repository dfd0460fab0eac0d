/*
 * A list screen of pending work. buildPendingMenu turns feature flags, user permissions and
 * whether the user has subordinates into ActivityMenuItem entries. ReportItemAdapter shows these
 * entries and launches each target activity with its bundle as intent extras. The layout, view
 * binding and UI refresh run through BaseDetailActivity's hooks. showMenuList needs listView, so
 * bindViews must have run before updateUI.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.attendance.AttendanceListActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.engagement.EngagementOptionActivity;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.order.OrderOptionActivity;
import com.dalveno.generic.ui.payment.PaymentOptionActivity;
import com.dalveno.generic.ui.productReturn.ReturnOptionActivity;
import com.dalveno.generic.ui.requisition.RequisitionOptionActivity;
import com.dalveno.generic.ui.taDa.TaDaListActivity;
import com.dalveno.generic.ui.tourPlan.TourPlanListActivity;

import app.dashboard.FeatureAccess;
import app.dashboard.PermissionChecker;
import app.dashboard.UserSessionStore;
import app.menu.PendingCustomerMenu;
import model.ActivityMenuItem;
import model.MenuItem2;

import base.BaseDetailActivity;

import visit.FeatureType;
import visit.Permission;

import java.util.ArrayList;
import java.util.List;

public class PendingListActivity extends BaseDetailActivity {
    /**
     * Bound in bindViews and given a new adapter on each updateUI.
     */
    private ListView listView;

    /**
     * Returns a new list on each call, ordered as the checks below: project, customers, order,
     * invoice, delivery, return, payment, attendance, expense claim, TA/DA, tour plan, leave,
     * engagement and sample requisition. If nothing qualifies, the list is empty and the screen
     * shows no rows.
     */
    private List<ActivityMenuItem> buildPendingMenu() {
        List<ActivityMenuItem> menuItems = new ArrayList<>();
        // Read once and shared by the five entries that only managers of subordinates see:
        // attendance, expense claim, TA/DA, tour plan and leave.
        boolean hasSubordinate = UserSessionStore.hasSubordinate(this);

        // The project entry needs the feature plus both the view and the approve permission; the
        // other feature entries below need fewer checks.
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.PROJECT)
                && PermissionChecker.hasPermission(this, Permission.VIEW_PROJECT)
                && PermissionChecker.hasPermission(this, Permission.APPROVE_PROJECT)) {
            Bundle menuBundle = new Bundle();
            // This inner bundle belongs to the project menu item that HomeActivity receives, not
            // to the intent that opens HomeActivity.
            menuBundle.putInt("TYPE", 2);
            MenuItem2 pendingProjectMenuItem = new MenuItem2(
                    R.string.project,
                    R.drawable.ic_project,
                    R.id.dest_site_list,
                    menuBundle
            );
            // The outer bundle marks the launch as middleware and carries the whole MenuItem2,
            // which putSerializable requires to be Serializable.
            Bundle bundle = new Bundle();
            bundle.putBoolean("AS_MIDDLEWARE", true);
            bundle.putSerializable("MIDDLEWARE_BUNDLE", pendingProjectMenuItem);
            menuItems.add(new ActivityMenuItem(
                    FeatureType.PROJECT.getDisplayName(),
                    R.drawable.ic_project,
                    HomeActivity.class,
                    bundle
            ));
        }

        // Customers waiting for approval go through HomeActivity as a middleware, as the project entry does.
        for (MenuItem2 customerMenuItem : PendingCustomerMenu.buildCustomerMenu(this, Bundle::new)) {
            // Each customer item gets its own outer bundle, so the entries do not share extras.
            Bundle bundle = new Bundle();
            bundle.putBoolean("AS_MIDDLEWARE", true);
            bundle.putSerializable("MIDDLEWARE_BUNDLE", customerMenuItem);
            // The title is resolved with this activity's context when the menu is built, not when
            // the row is shown.
            menuItems.add(new ActivityMenuItem(customerMenuItem.getTitle(this), customerMenuItem.getIconRes(), HomeActivity.class, bundle));
        }

        if (FeatureAccess.isFeatureEnabled(this, FeatureType.ORDER)) {
            Bundle bundle = new Bundle();
            // Order and invoice both open OrderOptionActivity; only this ORDER_TYPE value tells
            // them apart.
            bundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            menuItems.add(new ActivityMenuItem(
                    FeatureType.ORDER.getDisplayName(),
                    R.drawable.ic_order_list,
                    OrderOptionActivity.class,
                    bundle
            ));
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.INVOICE)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            menuItems.add(new ActivityMenuItem(
                    FeatureType.INVOICE.getDisplayName(),
                    R.drawable.ic_invoice,
                    OrderOptionActivity.class,
                    bundle
            ));
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.DELIVERY)) {
            Bundle bundle = new Bundle();
            // Delivery and return use the key "TYPE" for a string, while the project's inner
            // bundle uses the same key for an int.
            bundle.putString("TYPE", "DELIVERY_LIST_FROM_PENDING_MENU");
            menuItems.add(new ActivityMenuItem(
                    FeatureType.DELIVERY.getDisplayName(),
                    R.drawable.ic_delivery,
                    DeliveryOptionActivity.class,
                    bundle
            ));
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.RETURN)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "PENDING_RETURN_LIST");
            menuItems.add(new ActivityMenuItem(
                    FeatureType.RETURN.getDisplayName(),
                    R.drawable.ic_return,
                    ReturnOptionActivity.class,
                    bundle
            ));
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.PAYMENT)) {
            Bundle bundle = new Bundle();
            // Payment uses its own key, PAYMENT_TYPE, rather than TYPE.
            bundle.putString("PAYMENT_TYPE", "PENDING_PAYMENT_HISTORY");
            menuItems.add(new ActivityMenuItem(
                    FeatureType.PAYMENT.getDisplayName(),
                    R.drawable.ic_payment_list,
                    PaymentOptionActivity.class,
                    bundle
            ));
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.USER_ATTENDANCE) && hasSubordinate
                && PermissionChecker.hasPermission(this, Permission.REPORT_VIEW_ATTENDED_USERS)) {
            // Attendance is gated on hasSubordinate like the four entries after it, but it uses
            // the constructor without a bundle and is not marked with setForSubordinates.
            menuItems.add(new ActivityMenuItem(
                    getResources().getString(R.string.report_menu_attendance),
                    R.drawable.ic_attendance,
                    AttendanceListActivity.class
            ));
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.EXPENSE_CLAIM) && hasSubordinate
                && PermissionChecker.hasPermission(this, Permission.VIEW_EXPENSE_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
            ActivityMenuItem menuItem = new ActivityMenuItem(
                    getResources().getString(R.string.report_menu_expense_claim),
                    R.drawable.ic_expense_claim,
                    ExpenseClaimMonthlyActivity.class,
                    bundle
            );
            // Marks this entry as targeting subordinates; the TA/DA, tour plan and leave entries
            // are marked the same way.
            menuItem.setForSubordinates(true);
            menuItems.add(menuItem);
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.DAILY_TA_DA) && hasSubordinate
                && PermissionChecker.hasPermission(this, Permission.VIEW_DAILY_TA_DA_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_PENDING_TA_DA");
            ActivityMenuItem menuItem = new ActivityMenuItem(
                    getResources().getString(R.string.dashboard_menu_ta_da),
                    R.drawable.ic_ta_da,
                    TaDaListActivity.class,
                    bundle
            );
            menuItem.setForSubordinates(true);
            menuItems.add(menuItem);
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.TOUR_PLAN) && hasSubordinate
                && PermissionChecker.hasPermission(this, Permission.VIEW_TOUR_PLAN)) {
            ActivityMenuItem menuItem = new ActivityMenuItem(
                    getResources().getString(R.string.report_menu_tour_plan),
                    R.drawable.ic_tour_plan,
                    TourPlanListActivity.class
            );
            menuItem.setForSubordinates(true);
            menuItems.add(menuItem);
        }
        if (FeatureAccess.isFeatureEnabled(this, FeatureType.LEAVE) && hasSubordinate
                && PermissionChecker.hasPermission(this, Permission.VIEW_LEAVE)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_LEAVE_LIST");
            ActivityMenuItem menuItem = new ActivityMenuItem(
                    getResources().getString(R.string.dashboard_menu_leave),
                    R.drawable.ic_leave, LeaveListActivity.class,
                    bundle
            );
            menuItem.setForSubordinates(true);
            menuItems.add(menuItem);
        }

        if (FeatureAccess.isFeatureEnabled(this, FeatureType.ENGAGEMENT)) {
            Bundle bundle = new Bundle();
            bundle.putString("VISIT_TYPE", "PENDING_VISIT_LIST");
            menuItems.add(new ActivityMenuItem(
                    getString(R.string.engagement),
                    R.drawable.ic_visit,
                    EngagementOptionActivity.class,
                    bundle
            ));
        }

        if (FeatureAccess.isFeatureEnabled(this, FeatureType.SAMPLE_REQUISITION)) {
            Bundle bundle = new Bundle();
            // Requisition is flagged with a boolean extra rather than a type string.
            bundle.putBoolean("REQUISITION_HISTORY_FROM_PENDING", true);
            menuItems.add(new ActivityMenuItem(
                    FeatureType.SAMPLE_REQUISITION.getDisplayName(),
                    R.drawable.ic_stock_list,
                    RequisitionOptionActivity.class,
                    bundle
            ));
        }

        return menuItems;
    }

    /**
     * The menu is rebuilt on every updateUI call, so feature or permission changes
     * show up then.
     */
    private void showMenuList() {
        List<ActivityMenuItem> menuItems = buildPendingMenu();
        // A new adapter replaces the old one, so the rebuilt list is what the ListView shows.
        ReportItemAdapter reportAdapter = new ReportItemAdapter(PendingListActivity.this, menuItems);
        listView.setAdapter(reportAdapter);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pending_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Must run before updateUI, because showMenuList uses this view.
        this.listView = findViewById(R.id.list);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        showMenuList();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
