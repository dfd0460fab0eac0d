/*
 * Dialog that edits the site list's filter criteria held in the activity-scoped SiteSyncViewModel.
 * onCreateView fills an approval-status spinner from STATUSES and three spinners from the current
 * values of the site type, owner type and consultant repositories, preselecting whatever the
 * current criteria hold. The site type, owner type and consultant choices are stored in the
 * criteria's DateSelection, ProductQuery and ProductSelection slots respectively. apply copies the
 * criteria, writes the four choices, stores them back, then sets the saving flag and closes.
 */
package site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.MarketFilterBinding;
import app.filter.SearchObservable;
import app.site.ui.SiteSyncViewModel;
import repository.ProjectConsultantRepository;
import repository.SiteOwnerTypeRepository;
import repository.SiteTypeRepository;
import search.DateSelection;
import search.ProductQuery;
import search.ProductSelection;
import visit.ApprovalStatus;

/**
 * The site list's filter dialog: approval state, site type, owner type and consultant. Apply puts the criteria into
 * the activity's SiteSyncViewModel and asks the list to reload.
 */
public class SearchBaseBinding extends DialogFragment {
    /**
     * Spinner positions follow this order, and apply maps a position back with STATUSES.get, so
     * the display list and this list must stay aligned.
     */
    private static final List<ApprovalStatus> STATUSES =
            Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.APPROVED, ApprovalStatus.WAITING_FOR_APPROVAL, ApprovalStatus.REJECTED);

    private MarketFilterBinding binding;
    private SiteSyncViewModel sharedViewModel;

    public static SearchBaseBinding newInstance() {
        return new SearchBaseBinding();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.site_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Scoped to the activity so the dialog reads and writes the same instance the site list
        // observes.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SiteSyncViewModel.class);
        SearchObservable current = sharedViewModel.getItem();
        AppDatabase database = ((DalveNoApplication) requireActivity().getApplication()).getAppDatabase();

        Spinner status = binding.statusFilter.spinnerApprovalStatus;
        status.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                ApprovalStatus.getDisplayList(STATUSES)));
        // indexOf gives -1 when there are no criteria or the stored name is not listed, and
        // Math.max turns that into position 0, ALL; a stored "REJECTED" gives 3.
        int statusIndex = current == null ? -1 : ApprovalStatus.getNameList(STATUSES).indexOf(current.getName());
        status.setSelection(Math.max(statusIndex, 0));
        // getValue() is the LiveData's current value and may be null, in which case fill offers
        // only the empty "any" choice.
        fill(binding.siteTypeFilter.spinner, SiteTypeRepository.getInstance(database).getAll().getValue(),
                current == null ? null : current.getDateSelection());
        fill(binding.siteOwnerTypeFilter.spinner, SiteOwnerTypeRepository.getInstance(database).getAll().getValue(),
                current == null ? null : current.getProductQuery());
        fill(binding.consultantFilter.spinner, ProjectConsultantRepository.getInstance(database).getAll().getValue(),
                current == null ? null : current.getProductSelection());

        binding.topFilter.cancelButton.setOnClickListener(v -> dismiss());
        binding.topFilter.applyButton.setOnClickListener(v -> apply());
        return binding.getRoot();
    }

    /**
     * The first choice, empty, means any.
     */
    private static <T> void fill(Spinner spinner, List<T> items, Object selected) {
        List<Object> choices = new ArrayList<>();
        choices.add("");
        if (items != null) choices.addAll(items);
        spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, choices));
        int index = 0;
        // Items and the selection are matched by their String.valueOf text; the last match wins,
        // and a null selection keeps position 0.
        for (int i = 1; selected != null && i < choices.size(); i++) {
            if (String.valueOf(choices.get(i)).equals(String.valueOf(selected))) index = i;
        }
        spinner.setSelection(index);
    }

    private static Object picked(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        // The only String in a choice list built of non-String items is the empty placeholder, so
        // choosing it yields null, meaning no filter on that field.
        return item instanceof String ? null : item;
    }

    private void apply() {
        // Editing a copy leaves the shared criteria untouched until setItem; a fresh
        // SearchObservable is used when the copy is null.
        SearchObservable criteria = SearchObservable.copyOf(sharedViewModel.getItem());
        if (criteria == null) criteria = new SearchObservable();
        int statusIndex = binding.statusFilter.spinnerApprovalStatus.getSelectedItemPosition();
        criteria.setName(STATUSES.get(Math.max(statusIndex, 0)).getName());
        // picked returns the spinner's item object itself, so each spinner's items must be of the
        // cast type or this throws ClassCastException.
        criteria.setDateSelection((DateSelection) picked(binding.siteTypeFilter.spinner));
        criteria.setProductQuery((ProductQuery) picked(binding.siteOwnerTypeFilter.spinner));
        criteria.setProductSelection((ProductSelection) picked(binding.consultantFilter.spinner));
        // The criteria are stored before the saving flag is raised, so whatever reacts to the flag
        // already sees the new values.
        sharedViewModel.setItem(criteria);
        sharedViewModel.setSaving(true);
        dismiss();
    }
}
