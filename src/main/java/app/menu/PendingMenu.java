/*
 * Builds the list of pending-work shortcuts, adding one item per feature that is enabled and
 * allowed for the current user. Each block checks feature flags from FeatureAccess, permissions
 * from PermissionChecker and, for team entries, whether the user has subordinates. Blocks that
 * pass append one item in a fixed sequence, so the list order always matches the block order. An
 * item carries either a navigation destination with arguments or an activity class with an
 * optional Bundle. The string extras tell the shared option and list screens which pending view to
 * open. Nothing is cached, so every call reads session and permission state again.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.attendance.AttendanceListActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.engagement.EngagementOptionActivity;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;
import com.dalveno.generic.ui.fieldForce.FieldForceListActivity;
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

import java.util.ArrayList;
import java.util.List;

import visit.FeatureType;
import visit.Permission;

import model.ActivityMenuItem;
import model.MenuItem2;

public class PendingMenu {
    public static List<MenuItem2> buildPendingMenu(Context context){
        List<MenuItem2> pendingMenuItems = new ArrayList<>();
        boolean hasSubordinate = UserSessionStore.hasSubordinate(context);
        // A null context gives an empty list, so callers can always iterate the result.
        if(context == null) return pendingMenuItems;

        // team
        if (PermissionChecker.hasPermission(context, Permission.VIEW_USER) && UserSessionStore.hasSubordinate(context)) {
            // The team entry is the only one keyed on VIEW_USER. It opens FieldForceListActivity
            // with no extras and is built as a plain MenuItem2 rather than an ActivityMenuItem.
            MenuItem2 menuItem = new MenuItem2(context.getResources().getString(R.string.team_menu_member), R.drawable.ic_team, FieldForceListActivity.class);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        // Project
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.PROJECT)
                && PermissionChecker.hasPermission(context, Permission.VIEW_PROJECT)
                && PermissionChecker.hasPermission(context, Permission.APPROVE_PROJECT)) {
            // The project entry needs the feature plus both the view and approve permissions. Its
            // TYPE is stored as the int 2, while later blocks store TYPE as a string, so the
            // dest_site_list screen must read it with getInt.
            Bundle args = new Bundle();
            args.putInt("TYPE", 2);
            MenuItem2 menuItem = new MenuItem2(R.string.project, R.drawable.ic_project, R.id.dest_site_list, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        // order
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.ORDER)) {
            // Order and invoice both open OrderOptionActivity, and only the ORDER_TYPE extra tells
            // it which list to show: PENDING_ORDER_HISTORY here, ORDER_WAITING_FOR_INVOICE below.
            // Like delivery, return, payment, visits and requisition, these entries need the
            // feature flag alone.
            Bundle args = new Bundle();
            args.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            // The label comes from the FeatureType display name rather than a string resource.
            MenuItem2 menuItem = new ActivityMenuItem(FeatureType.ORDER.getDisplayName(), R.drawable.ic_order, OrderOptionActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        // invoice
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.INVOICE)) {
            Bundle args = new Bundle();
            args.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            MenuItem2 menuItem = new ActivityMenuItem(FeatureType.INVOICE.getDisplayName(), R.drawable.ic_invoice_new, OrderOptionActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        //delivery
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.DELIVERY)) {
            Bundle args = new Bundle();
            // Delivery and return pass their mode under the key TYPE instead of ORDER_TYPE.
            args.putString("TYPE", "DELIVERY_LIST_FROM_PENDING_MENU");
            MenuItem2 menuItem = new ActivityMenuItem(FeatureType.DELIVERY.getDisplayName(), R.drawable.ic_delivery, DeliveryOptionActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }
        //return
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.RETURN)) {
            Bundle args = new Bundle();
            args.putString("TYPE", "PENDING_RETURN_LIST");
            MenuItem2 menuItem = new ActivityMenuItem(FeatureType.RETURN.getDisplayName(), R.drawable.ic_return_new, ReturnOptionActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        // payment
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.PAYMENT)) {
            Bundle args = new Bundle();
            // Payment uses its own key, PAYMENT_TYPE, for OptionActivity routing.
            args.putString("PAYMENT_TYPE", "PENDING_PAYMENT_HISTORY");
            MenuItem2 menuItem = new ActivityMenuItem(FeatureType.PAYMENT.getDisplayName(), R.drawable.ic_payment_new, PaymentOptionActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        //user attendance
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.USER_ATTENDANCE) && hasSubordinate && PermissionChecker.hasPermission(context,Permission.REPORT_VIEW_ATTENDED_USERS)) {
            // Attendance, expense claim, TA-DA, tour plan and leave are team views. Each needs its
            // feature, at least one subordinate and its own view permission, so a user without
            // subordinates sees none of them.
            MenuItem2 menuItem = new ActivityMenuItem(context.getResources().getString(R.string.report_menu_attendance), R.drawable.ic_attendance_new, AttendanceListActivity.class);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        //expense claim
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.EXPENSE_CLAIM) && hasSubordinate && PermissionChecker.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)) {
            Bundle args = new Bundle();
            // The key and value of this extra are what the receiving activity gets through its
            // Intent, so both must stay in step with that screen.
            args.putString("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
            MenuItem2 menuItem = new ActivityMenuItem(context.getResources().getString(R.string.report_menu_expense_claim), R.drawable.ic_expense_claim_new, ExpenseClaimMonthlyActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        //daily ta-da
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.DAILY_TA_DA) && hasSubordinate && PermissionChecker.hasPermission(context, Permission.VIEW_DAILY_TA_DA_CLAIM)) {
            Bundle args = new Bundle();
            args.putString("TYPE", "FIELD_FORCE_PENDING_TA_DA");
            MenuItem2 menuItem = new ActivityMenuItem(context.getResources().getString(R.string.dashboard_menu_ta_da), R.drawable.ic_ta_da_new, TaDaListActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        //tour plan
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.TOUR_PLAN) && hasSubordinate && PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN)) {
            // Tour plan, like attendance, opens its activity with no extras.
            MenuItem2 menuItem = new ActivityMenuItem(context.getResources().getString(R.string.report_menu_tour_plan), R.drawable.ic_tour_plan, TourPlanListActivity.class);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        //leave application
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.LEAVE) && hasSubordinate && PermissionChecker.hasPermission(context, Permission.VIEW_LEAVE)) {
            Bundle args = new Bundle();
            args.putString("TYPE", "FIELD_FORCE_LEAVE_LIST");
            MenuItem2 menuItem = new ActivityMenuItem(context.getResources().getString(R.string.dashboard_menu_leave), R.drawable.ic_leave, LeaveListActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        //visit list
        if (FeatureAccess.isFeatureEnabled(context, FeatureType.ENGAGEMENT)) {
            Bundle args = new Bundle();
            // Visits are keyed by VISIT_TYPE and labelled from the engagement string resource.
            args.putString("VISIT_TYPE", "PENDING_VISIT_LIST");
            MenuItem2 menuItem = new ActivityMenuItem(context.getResources().getString(R.string.engagement), R.drawable.ic_visit_list_new, EngagementOptionActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }

        // sample requisition
        if(FeatureAccess.isFeatureEnabled(context, FeatureType.SAMPLE_REQUISITION)){
            Bundle args = new Bundle();
            // Sample requisition signals its pending mode with a boolean flag instead of a type
            // string.
            args.putBoolean("REQUISITION_HISTORY_FROM_PENDING", true);
            MenuItem2 menuItem = new ActivityMenuItem(FeatureType.SAMPLE_REQUISITION.getDisplayName(), R.drawable.ic_stock_new, RequisitionOptionActivity.class, args);
            menuItem.setVisible(true);
            pendingMenuItems.add(menuItem);
        }
        // Example: with only ORDER and PAYMENT enabled and no subordinates, the list holds two
        // items, order first and then payment.
        return pendingMenuItems;
    }
}
