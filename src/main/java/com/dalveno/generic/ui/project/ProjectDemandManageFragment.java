/*
 * Lists the project demands of one site and adds or changes one demand at a time. onCreateView
 * reads the site from the arguments, wires the date text and submit button, and starts
 * ProjectDemandLoader; the loader's and saver's answers both come back through onResult, told
 * apart by tag. The field demand is the demand being edited: a fresh DTO for adding, or the tapped
 * row's object after edit. The date picker writes into it, and submit sends it with
 * ProjectDemandSaver. A successful save resets it to a new DTO and reloads the list.
 */
package com.dalveno.generic.ui.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectDemandDTO;
import com.dalveno.generic.ui.common.BindingListAdapter;

import java.util.List;

import app.binding.ProjectDemandDetailBinding;
import app.dashboard.DatePickerHelper;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.DateUtils;
import common.UiHelper;
import common.ValueUtils;
import mapper.SiteMapper;
import model.Site;
import project.ProjectDemandLoader;
import project.ProjectDemandSaver;

/**
 * The demands of the site given in "site" (dest_project_demand_manage, from the site's details):
 * listed with ProjectDemandDetailBinding rows; the expected date picked adds a demand, or, after a
 * row is tapped, changes that demand.
 */
public class ProjectDemandManageFragment extends Fragment implements ResultListener {
    private Site site;
    /**
     * Starts empty, so submitting before a date is picked only shows the toast.
     */
    private ProjectDemandDTO demand = new ProjectDemandDTO();
    private TextView dateText;
    private Button submitButton;
    /**
     * Each row hands its own DTO to edit when tapped.
     */
    private final BindingListAdapter<ProjectDemandDTO, ProjectDemandDetailBinding> adapter = new BindingListAdapter<>(R.layout.project_demand_list_item) {
        @Override
        protected void bind(ProjectDemandDetailBinding row, ProjectDemandDTO shown) {
            row.setDemand(shown);
            row.getRoot().setOnClickListener(v -> edit(shown));
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = DataBindingUtil.inflate(inflater, R.layout.project_demand_manage_fragment, container, false).getRoot();
        // A missing argument bundle or "site" key leaves site null, and load then does nothing.
        site = getArguments() == null ? null : (Site) getArguments().getSerializable("site");
        dateText = root.findViewById(R.id.tv_expected_date);
        submitButton = root.findViewById(R.id.btn_submit);
        // The picker opens with no preset date, and the picked date is written into whichever
        // demand is current at that moment.
        dateText.setOnClickListener(v -> DatePickerHelper.showDatePicker(requireContext(), null, date -> {
            demand.setExpectedDate(DateUtils.formatDate(date));
            dateText.setText(getString(R.string.expected_date_tv, demand.getExpectedDate()));
        }));
        submitButton.setOnClickListener(v -> submit());
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        load();
        return root;
    }

    private void load() {
        if (site != null) new ProjectDemandLoader(requireContext(), this, site.getId()).load();
    }

    /** The tapped demand is the one the next submit changes. */
    private void edit(ProjectDemandDTO tapped) {
        // Holds the row's own object, not a copy, so a date picked now changes the object bound to
        // that row even before it is saved.
        demand = tapped;
        dateText.setText(getString(R.string.expected_date_tv, tapped.getExpectedDate()));
        submitButton.setText(R.string.project_demand_update);
    }

    private void submit() {
        if (ValueUtils.isEmpty(demand.getExpectedDate())) {
            UiHelper.showToastRes(requireContext(), R.string.project_demand_expected_date);
            return;
        }
        // The project is set from the site again on every submit, for new and edited demands
        // alike.
        demand.setProject(SiteMapper.toDto(site));
        new ProjectDemandSaver(requireContext(), this).save(demand);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        // Events arriving after the fragment is detached are dropped, since requireContext would
        // throw.
        if (event == null || !isAdded()) return;
        if (event.getResult() instanceof EmptyResult) {
            String message = ((EmptyResult) event.getResult()).getMessage();
            // Only a failed save is reported; a failed load leaves the list as it was.
            if (ValueUtils.isEqual(event.getTag(), ProjectDemandSaver.tag)) UiHelper.showMessageDialog(requireContext(), R.string.dialog_title_error, message);
        } else if (ValueUtils.isEqual(event.getTag(), ProjectDemandLoader.tag)) {
            // A successful load result is cast unchecked to the list of demands.
            adapter.setItems((List<ProjectDemandDTO>) event.getResult());
        } else if (ValueUtils.isEqual(event.getTag(), ProjectDemandSaver.tag)) {
            // A successful save puts the form back into add mode, then reloads so the list shows
            // the saved demand.
            demand = new ProjectDemandDTO();
            dateText.setText(null);
            submitButton.setText(R.string.project_demand_add);
            UiHelper.showMessageDialog(requireContext(), R.string.dialog_title_success, getString(R.string.submit_successful));
            load();
        }
    }
}
