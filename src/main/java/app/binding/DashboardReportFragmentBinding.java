/*
 * Fills a dashboard report layout from a DashboardViewModel. The public constructor maps 16 view
 * slots, which include two groups of three chart rows. It hands them to a private constructor that
 * stores the views and registers the six rows as contained bindings. setViewModel stores the model
 * and invalidates everything. bind then reads the model's values, sets each block's visibility
 * from its flag and writes its text, while showFigures fills the order, invoice and payment rows
 * of the two figure blocks and count turns a missing number into 0.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

import adapters.BindingAdapters;
import app.dashboard2.DashboardViewModel;
import common.DateUtils;

/**
 * The dashboard report: the view model's date, counts, visit summaries and order/invoice/payment figures,
 * each shown only where its permission flag is set; ll_daily_customer_order takes the day-wise chart rows.
 */
public class DashboardReportFragmentBinding extends PlainBinding {
    /**
     * Sixteen slots, matching the count passed to mapBindings; slot 0 is the root view and slots 1
     * to 15 are read by the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);

    static {
        // The same row layout is included three times into each of two containers, so these arrays
        // are shared by both setIncludes calls.
        String[] rows = {"bar_chart_dashboard_layout", "bar_chart_dashboard_layout", "bar_chart_dashboard_layout"};
        int[] layouts = {R.layout.bar_chart_dashboard_layout, R.layout.bar_chart_dashboard_layout, R.layout.bar_chart_dashboard_layout};
        // Rows included inside the view in slot 7 land in slots 8 to 10, and those inside slot 11
        // land in slots 12 to 14; the constructor's loop reads exactly these ranges.
        INCLUDES.setIncludes(7, rows, new int[]{8, 9, 10}, layouts);
        INCLUDES.setIncludes(11, rows, new int[]{12, 13, 14}, layouts);
    }

    public final TextView dateText;
    public final TextView newCustomerCountText;
    public final TextView newDistributorCountText;
    public final TextView customerVisitSummaryText;
    public final TextView distributorVisitSummaryText;
    public final TextView attendanceCountText;
    public final LinearLayout customerOrderInvoicePayment;
    public final LinearLayout distributorOrderInvoicePayment;
    public final LinearLayout dailyCustomerOrder;
    /**
     * Included rows for the customer block, indexed 0 to 2 as order, invoice and payment to match
     * the labels array in showFigures; distributorFigures follows the same order.
     */
    private final AbstractChartValueBinding[] customerFigures = new AbstractChartValueBinding[3];
    private final AbstractChartValueBinding[] distributorFigures = new AbstractChartValueBinding[3];
    private DashboardViewModel viewModel;

    public DashboardReportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, null));
    }

    private DashboardReportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        dateText = (TextView) bindings[1];
        newCustomerCountText = (TextView) bindings[2];
        newDistributorCountText = (TextView) bindings[3];
        customerVisitSummaryText = (TextView) bindings[4];
        distributorVisitSummaryText = (TextView) bindings[5];
        attendanceCountText = (TextView) bindings[6];
        customerOrderInvoicePayment = (LinearLayout) bindings[7];
        distributorOrderInvoicePayment = (LinearLayout) bindings[11];
        dailyCustomerOrder = (LinearLayout) bindings[15];
        // Each pass takes one row from each block, slots i + 8 and i + 12, and registers both as
        // contained bindings of this one.
        for (int i = 0; i < 3; i++) {
            customerFigures[i] = (AbstractChartValueBinding) bindings[8 + i];
            distributorFigures[i] = (AbstractChartValueBinding) bindings[12 + i];
            setContainedBinding(customerFigures[i]);
            setContainedBinding(distributorFigures[i]);
        }
    }

    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        // Any new model rebinds the whole layout, not just the parts that changed.
        invalidateAll();
    }

    @Override
    protected void bind() {
        DashboardViewModel model = viewModel;
        // With no model, bind returns before touching any view, so the views keep whatever they
        // last showed.
        if (model == null) return;
        Context context = getRoot().getContext();
        // The filter date goes through DateUtils.formatDate twice; with no date filter, null is
        // passed as the format argument.
        String date = model.getDateFilter() == null ? null : DateUtils.formatDate(DateUtils.formatDate(model.getDateFilter().getDate()));
        dateText.setText(context.getString(R.string.dashboard_report_date, date));
        // Each text below is written whether or not its flag shows the view.
        BindingAdapters.setVisible(newCustomerCountText, model.isDashboardNewCustomerCount());
        newCustomerCountText.setText(context.getString(R.string.dashboard_report_new_customers, count(model.getNewCustomerCount().getValue())));
        BindingAdapters.setVisible(newDistributorCountText, model.isDashboardNewDistributorCount());
        newDistributorCountText.setText(context.getString(R.string.dashboard_report_new_distributors, count(model.getNewDistributorCount().getValue())));
        BindingAdapters.setVisible(customerVisitSummaryText, model.isDashboardCustomerVisitSummary());
        showVisits(customerVisitSummaryText, R.string.dashboard_report_customer_visits, model.getCustomerVisitSummary().getValue());
        BindingAdapters.setVisible(distributorVisitSummaryText, model.isDashboardDistributorVisitSummary());
        showVisits(distributorVisitSummaryText, R.string.dashboard_report_distributor_visits, model.getDistributorVisitSummary().getValue());
        BindingAdapters.setVisible(attendanceCountText, model.isDashboardAttendedCount());
        DailyCountDTO attendance = model.getDailyCount().getValue();
        // Two counts, attended first and total second; a missing DTO makes both 0.
        attendanceCountText.setText(context.getString(R.string.dashboard_report_attendance,
                count(attendance == null ? null : attendance.getCount()), count(attendance == null ? null : attendance.getTotalCount())));
        BindingAdapters.setVisible(customerOrderInvoicePayment, model.isDashboardCustomerOrderInvoicePaymentCompare());
        // Customer figures are always compared against their largest amount.
        showFigures(customerFigures, model.getCustomerOrderInvoicePayment().getValue(), true);
        // The distributor block shows if either distributor flag is set, but its bars are compared
        // only under the compare flag; with the plain flag alone each row gets a null base.
        BindingAdapters.setVisible(distributorOrderInvoicePayment,
                model.isDashboardDistributorOrderInvoicePayment() || model.isDashboardDistributorOrderInvoicePaymentCompare());
        showFigures(distributorFigures, model.getDistributorOrderInvoicePayment().getValue(), model.isDashboardDistributorOrderInvoicePaymentCompare());
        // Only this container's visibility is set; bind adds no rows to it.
        BindingAdapters.setVisible(dailyCustomerOrder, model.isDashboardCustomerDailyOrderChart());
    }

    private void showVisits(TextView view, int format, CustomerVisitSummaryDTO summary) {
        // Three counts in order: visits, visited and total; each becomes 0 when the summary is
        // null.
        view.setText(view.getContext().getString(format, count(summary == null ? null : summary.getVisitCount()),
                count(summary == null ? null : summary.getVisitedCount()), count(summary == null ? null : summary.getTotalCount())));
    }

    /** Order, invoice and payment amounts; compared, each bar is filled against the largest of the three. */
    private void showFigures(AbstractChartValueBinding[] rows, DailyOrderPaymentInfoDTO info, boolean compare) {
        // A null DTO gives three null amounts, so the rows are still labelled and filled rather
        // than skipped.
        Double[] amounts = info == null ? new Double[3] : new Double[]{info.getOrderAmount(), info.getInvoiceAmount(), info.getPaymentAmount()};
        int[] labels = {R.string.dashboard_report_order, R.string.dashboard_report_invoice, R.string.dashboard_report_payment};
        double largest = 0;
        // safeUnbox turns a null amount into 0 and largest starts at 0, so 500, null and 200 give
        // 500, while three nulls or all-negative amounts give 0.
        for (Double amount : amounts) largest = Math.max(largest, safeUnbox(amount));
        for (int i = 0; i < 3; i++) {
            rows[i].setLabel(getRoot().getContext().getString(labels[i]));
            rows[i].setQuantity(amounts[i]);
            // For example, amounts 500, 300 and 200 when compared give each row a base of 500;
            // when not compared, each row's base is null.
            rows[i].setBaseQuantity(compare ? largest : null);
        }
    }

    /**
     * Turns a missing Integer into 0 for the format strings, so null shows as 0 and 7 shows as 7.
     */
    private static int count(Integer value) {
        return value == null ? 0 : value;
    }
}
