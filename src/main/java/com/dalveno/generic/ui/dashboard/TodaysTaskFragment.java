/*
 * Asks TourPlanService for the signed-in user's plans with from and to both set to today, through
 * DashboardReportFragment.fetch. The reply's content goes to a BindingListAdapter that sets each
 * TourPlanDTO on its row's binding. The request starts in onViewCreated, after onCreateView has
 * inflated the binding.
 */
package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourPlanDTO;
import com.dalveno.generic.ui.common.BindingListAdapter;

import java.util.Calendar;

import api.TourPlanService;
import app.binding.TodaysTaskFragmentBinding;
import app.binding.TodaysTaskTourPlanItemBinding;
import app.dashboard.ApiClientProvider;
import app.dashboard.UserSessionStore;
import common.DateUtils;

/**
 * Today's task destination (dest_todays_task): the signed-in user's tour plans of today, from
 * TourPlanService.planListByUserAndDate, one todays_task_tour_plan_item row each.
 */
public class TodaysTaskFragment extends Fragment {
    private TodaysTaskFragmentBinding binding;
    /**
     * The adapter is a field, so it exists before the view and is set on the RecyclerView each
     * time the view is created.
     */
    private final BindingListAdapter<TourPlanDTO, TodaysTaskTourPlanItemBinding> adapter = new BindingListAdapter<>(R.layout.todays_task_tour_plan_item) {
        @Override
        protected void bind(TodaysTaskTourPlanItemBinding row, TourPlanDTO plan) {
            // All of the row's content comes from the layout's own bindings on the plan.
            row.setTourPlan(plan);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.todays_task_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar today = Calendar.getInstance();
        binding.dateText.setText(getString(R.string.todays_task_date, DateUtils.formatDate(DateUtils.formatDate(today))));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The criteria hold only the user id from UserSessionStore and a single-day range.
        criteria.setUserId(UserSessionStore.getUserId(requireContext()));
        criteria.setFromDate(DateUtils.formatDate(today));
        criteria.setToDate(DateUtils.formatDate(today));
        // Reusing fetch means the list is filled only while this view exists, and a failed call or
        // a non-200 status shows an error dialog.
        DashboardReportFragment.fetch(this, ApiClientProvider.get(requireContext()).create(TourPlanService.class)
                .planListByUserAndDate(criteria), body -> adapter.setItems(body.getContent()));
    }
}
