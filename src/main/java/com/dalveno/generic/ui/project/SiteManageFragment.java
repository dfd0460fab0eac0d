/*
 * Builds the site form. Text fields are held in SiteFormViewModel, and four spinners are filled
 * from its LiveData with a leading empty choice. Product lines become checkboxes built once from
 * viewModel.getProductLines. When editing, the view model loads the project and its LiveData
 * select spinner entries and tick boxes. submit validates the form and builds a ProjectDTO,
 * sending it with ProjectSaver for a new site and ProjectCreator for an existing one. onResult
 * stores the returned id on that DTO, saves it to SiteRepository and navigates up.
 */
package com.dalveno.generic.ui.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.distributor.R;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProjectDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import app.binding.SiteFormBinding;
import app.dashboard.DatePickerHelper;
import app.site.ui.SiteFormViewModel;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.DateUtils;
import common.UiHelper;
import common.ValueUtils;
import model.EntityValue;
import model.SelectableItem;
import model.Site;
import project.ProjectCreator;
import project.ProjectSaver;
import repository.SiteRepository;
import search.DateSelection;
import search.MarketSelection;
import search.ProductQuery;
import search.ProductSelection;

/**
 * Adds a site, or edits the stored one named by arg long "site_id": the text fields are bound two-way by
 * SiteFormBinding, the pick lists come from what the sync stored. Submit sends project/add (ProjectSaver) or
 * project/edit (ProjectCreator) and keeps the saved site locally.
 */
public class SiteManageFragment extends Fragment implements ResultListener {
    private SiteFormBinding binding;
    private SiteFormViewModel viewModel;
    private Long siteId;
    private Spinner consultantSpinner;
    /**
     * Kept in step with productLines: the box at index i belongs to the line at index i.
     */
    private final List<CheckBox> productLineBoxes = new ArrayList<>();
    private final List<ProductLineDTO> productLines = new ArrayList<>();
    /**
     * The site's current product line links; their projectValueId is sent back on submit for lines
     * that stay ticked.
     */
    private List<SelectableItem> siteProductLines = new ArrayList<>();
    /**
     * The DTO from the latest submit, which onResult completes with the returned id before storing
     * it.
     */
    private ProjectDTO submitted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.site_manage_fragment, container, false);
        viewModel = new ViewModelProvider(this).get(SiteFormViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        Bundle args = getArguments();
        siteId = args != null && args.containsKey("site_id") ? args.getLong("site_id") : null;

        // The consultant spinner is created in code and placed into the included list layout.
        consultantSpinner = new Spinner(requireContext());
        binding.consultant.listLayout.addView(consultantSpinner);
        observe(viewModel.getProjectTypes(), list -> fill(binding.siteType.spinner, list));
        observe(viewModel.getContacts(), list -> fill(binding.siteOwnerType.spinner, list));
        observe(viewModel.getSiteList(), list -> fill(binding.commonStatus.spinner, list));
        observe(viewModel.getRelations(), list -> fill(consultantSpinner, list));
        showProductLines();

        observe(viewModel.getSiteDetail(), this::showSite);
        // select only finds entries already in the spinner, so a value arriving before its list
        // leaves that spinner unselected.
        observe(viewModel.getContactValue(), v -> select(binding.siteOwnerType.spinner, v.getId(), ProductQuery::getId));
        observe(viewModel.getFormValue(), v -> select(consultantSpinner, v.getId(), ProductSelection::getId));
        observe(viewModel.getEntityValue(), v -> select(binding.commonStatus.spinner, v.getId(), EntityValue::getId));
        observe(viewModel.getPropertyEntries(), viewModel::applyPropertyEntries);
        observe(viewModel.getPropertyRelations(), viewModel::applyPropertyRelations);
        observe(viewModel.getOptions(), options -> {
            siteProductLines = options;
            for (int i = 0; i < productLineBoxes.size(); i++) {
                productLineBoxes.get(i).setChecked(find(options, productLines.get(i).getId()) != null);
            }
        });
        // Only editing loads an existing project; adding starts from the view model's defaults.
        if (siteId != null) {
            viewModel.setSiteId(siteId);
            viewModel.loadByProjectId(siteId);
        }

        // The pickers open at the current date value, or none when unset.
        binding.commonStartDate.getRoot().setOnClickListener(v -> pickDate(viewModel.getStartDate(), viewModel::setStartDate));
        binding.commonEndDate.getRoot().setOnClickListener(v -> pickDate(viewModel.getEndDate(), viewModel::setEndDate));
        binding.btnSubmit.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    private <T> void observe(LiveData<T> data, Consumer<T> action) {
        data.observe(getViewLifecycleOwner(), value -> {
            // Null values are dropped, so handlers never receive null.
            if (value != null) action.accept(value);
        });
    }

    private void showSite(Site site) {
        viewModel.bindSite(site);
        // Site type entries are cast to DateSelection to read their ids.
        select(binding.siteType.spinner, site.getProjectTypeId(), DateSelection::getId);
    }

    private void showProductLines() {
        LinearLayout list = binding.productLine.listLayout;
        List<ProductLineDTO> lines = viewModel.getProductLines();
        if (lines == null) return;
        for (ProductLineDTO line : lines) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(line.getName());
            list.addView(box);
            productLineBoxes.add(box);
            productLines.add(line);
        }
    }

    /**
     * The first choice, empty, means none picked.
     */
    private <T> void fill(Spinner spinner, List<T> items) {
        List<Object> choices = new ArrayList<>();
        choices.add("");
        // Items follow the empty entry, so item k sits at position k + 1.
        choices.addAll(items);
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, choices));
    }

    @SuppressWarnings("unchecked")
    private <T> void select(Spinner spinner, Long id, Function<T, Long> idOf) {
        // Starts at 1 to skip the empty entry. The loop does not stop at a match, so the last
        // matching position wins, and a null id selects nothing.
        for (int i = 1; id != null && i < spinner.getCount(); i++) {
            if (id.equals(idOf.apply((T) spinner.getItemAtPosition(i)))) spinner.setSelection(i);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T picked(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        // The empty placeholder is a String, so picking it yields null, the same as no selection.
        return item == null || item instanceof String ? null : (T) item;
    }

    private static SelectableItem find(List<SelectableItem> items, Long id) {
        for (SelectableItem item : items) {
            // Null items and a null id never match.
            if (item != null && id != null && id.equals(item.getId())) return item;
        }
        return null;
    }

    private void pickDate(LiveData<Calendar> current, Consumer<Calendar> setter) {
        DatePickerHelper.showDatePicker(requireContext(), current.getValue(), setter::accept);
    }

    private boolean require(boolean present, int label) {
        // Shows the error naming the missing field; the result lets the chain in submit stop at
        // the first gap.
        if (!present) {
            UiHelper.showMessageDialog(requireContext(), R.string.dialog_title_error,
                    getString(R.string.site_field_required, getString(label)));
        }
        return present;
    }

    private void submit() {
        ProductSelection consultant = picked(consultantSpinner);
        List<ProjectDTO.ProjectProductLine> lines = new ArrayList<>();
        // Each ticked line carries its existing link id, or null when the line is newly ticked.
        for (int i = 0; i < productLineBoxes.size(); i++) {
            if (!productLineBoxes.get(i).isChecked()) continue;
            SelectableItem linked = find(siteProductLines, productLines.get(i).getId());
            lines.add(new ProjectDTO.ProjectProductLine(linked == null ? null : linked.getProjectValueId(), productLines.get(i)));
        }
        // Checks run in order, and only the first failure is shown. With the name filled,
        // automatic code off and the code empty, the code message appears and nothing is sent. The
        // phone is required only when isContactNumberMandatory is true.
        if (!require(ValueUtils.isNotEmpty(viewModel.getNameText().get()), R.string.common_name)
                || !require(viewModel.isAutoGenerateCode() || ValueUtils.isNotEmpty(viewModel.getCodeText().get()), R.string.common_code)
                || !require(!viewModel.isContactNumberMandatory() || ValueUtils.isNotEmpty(viewModel.getPhoneText().get()), R.string.mobile)
                || !require(!lines.isEmpty(), R.string.product_line)
                || !require(consultant != null, R.string.consultant)
                || !require(viewModel.getStartDate().getValue() != null, R.string.common_start_date)
                || !require(viewModel.getEndDate().getValue() != null, R.string.common_end_date)) {
            return;
        }
        ProjectDTO project = new ProjectDTO();
        // Null for a new site.
        project.setId(siteId);
        project.setName(ValueUtils.normalize(viewModel.getNameText().get()));
        // With automatic codes no code is sent.
        project.setCode(viewModel.isAutoGenerateCode() ? null : ValueUtils.normalize(viewModel.getCodeText().get()));
        project.setAddress(ValueUtils.normalize(viewModel.getAddressText().get()));
        project.setMobile(ValueUtils.normalize(viewModel.getPhoneText().get()));
        // The owner name, owner mobile, owner email and contact person are read from the view
        // model's city, email, state and zip texts, in that order.
        project.setOwnerName(ValueUtils.normalize(viewModel.getCityText().get()));
        project.setOwnerMobile(ValueUtils.normalize(viewModel.getEmailText().get()));
        project.setOwnerEmail(ValueUtils.normalize(viewModel.getStateText().get()));
        project.setContactPerson(ValueUtils.normalize(viewModel.getZipText().get()));
        project.setRemarks(ValueUtils.normalize(viewModel.getNoteText().get()));
        project.setLatitude(viewModel.getLatitude());
        project.setLongitude(viewModel.getLongitude());
        // The optional spinners are set only when an entry is picked; the consultant was checked
        // above, so it is never null here.
        DateSelection type = picked(binding.siteType.spinner);
        if (type != null) project.setProjectType(new ProjectDTO.Named(type.getId(), type.getName()));
        ProductQuery ownerType = picked(binding.siteOwnerType.spinner);
        if (ownerType != null) project.setOwnerType(new ProjectDTO.Named(ownerType.getId(), ownerType.getName()));
        EntityValue status = picked(binding.commonStatus.spinner);
        if (status != null) project.setProjectStatus(new ProjectDTO.Named(status.getId(), status.getName()));
        project.setProjectConsultant(new ProjectDTO.Named(consultant.getId(), consultant.getName()));
        project.setProjectProductLineList(lines);
        // At most one market is sent, with a null link id.
        MarketSelection market = viewModel.getSelectedValue().getValue();
        if (market != null) {
            MarketDTO marketDto = new MarketDTO();
            marketDto.setId(market.getId());
            project.setProjectMarketList(Collections.singletonList(new ProjectDTO.ProjectMarket(null, marketDto)));
        }
        project.setStartDate(DateUtils.formatDate(viewModel.getStartDate().getValue()));
        project.setEndDate(DateUtils.formatDate(viewModel.getEndDate().getValue()));
        // Kept so onResult can store the same object once its id is known.
        submitted = project;
        // A new site goes through ProjectSaver, an existing one through ProjectCreator.
        if (siteId == null) {
            new ProjectSaver(requireContext(), this).saveProject(project);
        } else {
            new ProjectCreator(requireContext(), this).createProject(project);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // Failures are dropped, leaving the form open with its input.
        if (event == null || event.getResult() instanceof EmptyResult || !isAdded()) return;
        if (ValueUtils.isEqual(event.getTag(), ProjectSaver.tag) || ValueUtils.isEqual(event.getTag(), ProjectCreator.tag)) {
            // The result is cast to Long as the saved project's id, so a new site is stored under
            // the id returned by the request.
            submitted.setId((Long) event.getResult());
            SiteRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getAppDatabase())
                    .saveSites(Collections.singletonList(submitted));
            UiHelper.showMessageDialog(requireContext(), R.string.dialog_title_success, getString(R.string.submit_successful));
            // Leaves the form only after the site has been stored locally.
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }
}
