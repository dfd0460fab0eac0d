/*
 * Builds a from-to criteria for the chosen day, and loadReport starts one DashboardService call
 * for each enabled flag. Each reply goes through fetch, which shows errors in a dialog and
 * otherwise hands the body to a setter on DashboardViewModel. Every LiveData observer simply
 * invalidates the binding, so the layout re-reads the view model. The chart call instead spans the
 * six days before the date up to the date itself, and showDailyOrders builds its rows. fetch is
 * static so TodaysTaskFragment can reuse it.
 */
package com.dalveno.generic.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;

import java.util.Calendar;
import java.util.List;

import api.DashboardService;
import app.binding.BarChartDashboardLayoutBinding;
import app.binding.DashboardReportFragmentBinding;
import app.dashboard.ApiClientProvider;
import app.dashboard2.DashboardViewModel;
import app.filter.DateFilter;
import base.ApiCallback;
import common.DateUtils;
import common.UiHelper;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The dashboard report destination (dest_dashboard_report): the DashboardService figures of the view model's
 * date (today unless set), each fetched only where DashboardViewModel's permission flag is set, held in the view
 * model, and a chart row a day of the customer orders of the seven days up to that date.
 */
public class DashboardReportFragment extends Fragment {
    private DashboardReportFragmentBinding binding;
    private DashboardViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_report_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        // A date the view model already holds is kept, so a recreated view reloads the same day
        // rather than resetting to today.
        if (viewModel.getDateFilter() == null) {
            DateFilter today = new DateFilter();
            today.setDate(Calendar.getInstance());
            viewModel.setDateFilter(today);
        }
        binding.setViewModel(viewModel);
        // invalidateAll makes the binding re-evaluate all its expressions from the view model
        // whenever any figure arrives.
        viewModel.getNewCustomerCount().observe(getViewLifecycleOwner(), value -> binding.invalidateAll());
        viewModel.getNewDistributorCount().observe(getViewLifecycleOwner(), value -> binding.invalidateAll());
        viewModel.getCustomerVisitSummary().observe(getViewLifecycleOwner(), value -> binding.invalidateAll());
        viewModel.getDistributorVisitSummary().observe(getViewLifecycleOwner(), value -> binding.invalidateAll());
        viewModel.getDailyCount().observe(getViewLifecycleOwner(), value -> binding.invalidateAll());
        viewModel.getCustomerOrderInvoicePayment().observe(getViewLifecycleOwner(), value -> binding.invalidateAll());
        viewModel.getDistributorOrderInvoicePayment().observe(getViewLifecycleOwner(), value -> binding.invalidateAll());
        loadReport();
    }

    private void loadReport() {
        DashboardService service = ApiClientProvider.get(requireContext()).create(DashboardService.class);
        Calendar date = viewModel.getDateFilter().getDate();
        // Every single-day figure below reuses this one-day range.
        SearchCriteriaDTO day = criteria(date, date);
        if (viewModel.isDashboardNewCustomerCount()) {
            fetch(this, service.newCustomerCount(day), body -> viewModel.setNewCustomerCount(body.getData() == null ? null : body.getData().getCount()));
        }
        if (viewModel.isDashboardNewDistributorCount()) {
            fetch(this, service.newDistributorCount(day), body -> viewModel.setNewDistributorCount(body.getData() == null ? null : body.getData().getCount()));
        }
        if (viewModel.isDashboardCustomerVisitSummary()) {
            fetch(this, service.customerVisitSummary(day), body -> viewModel.setCustomerVisitSummary(body.getData()));
        }
        if (viewModel.isDashboardDistributorVisitSummary()) {
            fetch(this, service.distributorVisitSummary(day), body -> viewModel.setDistributorVisitSummary(body.getData()));
        }
        if (viewModel.isDashboardAttendedCount()) {
            fetch(this, service.attendanceCount(day), body -> viewModel.setDailyCount(body.getData()));
        }
        if (viewModel.isDashboardCustomerOrderInvoicePaymentCompare()) {
            fetch(this, service.customerOrderInvoicePayment(day), body -> viewModel.setCustomerOrderInvoicePayment(body.getData()));
        }
        // Either distributor flag is enough, and both share this one request.
        if (viewModel.isDashboardDistributorOrderInvoicePayment() || viewModel.isDashboardDistributorOrderInvoicePaymentCompare()) {
            fetch(this, service.distributorOrderInvoicePayment(day), body -> viewModel.setDistributorOrderInvoicePayment(body.getData()));
        }
        if (viewModel.isDashboardCustomerDailyOrderChart()) {
            // Calendar.add changes the object it is called on, so the clone keeps date intact for
            // the end of the range. With date on the 10th, weekStart is the 4th, which gives seven
            // days counting both ends.
            Calendar weekStart = (Calendar) date.clone();
            weekStart.add(Calendar.DAY_OF_MONTH, -6);
            fetch(this, service.customerOrder(criteria(weekStart, date)), body -> showDailyOrders(body.getContent()));
        }
    }

    private static SearchCriteriaDTO criteria(Calendar from, Calendar to) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setFromDate(DateUtils.formatDate(from));
        criteria.setToDate(DateUtils.formatDate(to));
        return criteria;
    }

    /** One bar a day under the chart's heading, each against the day with the largest order amount. */
    private void showDailyOrders(List<DailyOrderPaymentInfoDTO> days) {
        ViewGroup chart = binding.dailyCustomerOrder;
        // Keeps the first child, the heading, and removes the bars of any earlier load before the
        // new ones are added.
        chart.removeViews(1, chart.getChildCount() - 1);
        if (days == null) return;
        double largest = 0;
        // A null amount counts as 0, and largest starts at 0. For amounts 200, null and 500,
        // largest is 500 and every bar is set against it.
        for (DailyOrderPaymentInfoDTO day : days) largest = Math.max(largest, day.getOrderAmount() == null ? 0 : day.getOrderAmount());
        for (DailyOrderPaymentInfoDTO day : days) {
            // Inflated with attachToParent true, so each row is added to the chart in the order of
            // the days.
            BarChartDashboardLayoutBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bar_chart_dashboard_layout, chart, true);
            row.setLabel(DateUtils.formatDate(day.getDate()));
            row.setQuantity(day.getOrderAmount());
            row.setBaseQuantity(largest);
        }
    }

    /** Runs the call; a body with status 200 goes to show while the fragment's view is there, an error to a message dialog. */
    static <T extends BaseResponse> void fetch(Fragment fragment, Call<T> call, Consumer<T> show) {
        // Taken before enqueueing because the callback may run after the fragment detaches, when
        // requireContext would throw.
        Context context = fragment.requireContext();
        call.enqueue(new ApiCallback<T>(context) {
            @Override
            public void onSuccess(Response<T> response) {
                T body = response.body();
                // A missing body or any status other than 200 is handled as a failure. The dialog
                // text is the body's status message, which may be null.
                if (body == null || body.getStatusCode() != 200) {
                    onFailure(new IllegalStateException(body == null ? null : body.getStatusMessage()));
                } else if (fragment.getView() != null) {
                    show.accept(body);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Errors are likewise dropped once the view is gone.
                if (fragment.getView() != null) UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
