/*
 * Bottom sheet for choosing the target filter's month and year. On creation it copies the
 * activity-scoped filter into its own view model and preselects both spinners from that copy's
 * date. Apply writes the chosen month and year into the copy, hands it to the activity view model
 * and marks the filter applied. Cancel just dismisses, leaving the activity's filter unchanged.
 */
package app.teltafen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.DualViewBaseBinding;
import app.filter.SolnoToObservable;

import java.util.Calendar;

public class TargetFilterDialogFragment extends BottomSheetDialogFragment {

  private Context context;
  private TargetFilterViewModel viewModel;
  private TeltaFenViewModel activityViewModel;
  private DualViewBaseBinding binding;

  private void bindListeners() {
    binding.secondView.cancelButton.setOnClickListener(this::onCancelClick);
    binding.secondView.applyButton.setOnClickListener(this::onConfirmClick);
  }

  private void onCancelClick(View v) {
    dismiss();
  }

  /**
   * A missing filter or date is replaced with a new one, so apply always hands on a dated filter.
   */
  private void onConfirmClick(View v) {
    SolnoToObservable selectedFilter = viewModel.getFilter().getValue();
    if (selectedFilter == null) {
      selectedFilter = new SolnoToObservable();
    }
    Calendar calendar = selectedFilter.getDate();
    if (calendar == null) {
      calendar = Calendar.getInstance();
    }

    // The day is set to 1 before the month changes, so a day such as 31 cannot roll into the next
    // month when February is chosen.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(
        Calendar.MONTH, binding.firstView.monthLayout.spinner.getSelectedItemPosition());
    // Year spinner positions are offset from the view model's start year
    calendar.set(
        Calendar.YEAR,
        viewModel.getStartYear() + binding.firstView.yearLayout.spinner.getSelectedItemPosition() - 1);
    selectedFilter.setDate(calendar);
    activityViewModel.setFilter(selectedFilter);
    activityViewModel.setFilterApplied(true);
    dismiss();
  }

  public static TargetFilterDialogFragment newInstance() {
    return new TargetFilterDialogFragment();
  }

  private void setupMonthSpinner() {
    ArrayAdapter<String> monthAdapter =
        new ArrayAdapter<>(
            this.context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonths());
    binding.firstView.monthLayout.spinner.setAdapter(monthAdapter);
    SolnoToObservable selectedFilter = viewModel.getFilter().getValue();
    // Spinner positions serve directly as zero-based Calendar.MONTH values; with no date the first
    // entry is selected.
    int defaultMonth = 0;
    if (selectedFilter != null) {
      Calendar calendar = selectedFilter.getDate();
      if (calendar != null) {
        defaultMonth = calendar.get(Calendar.MONTH);
      }
    }

    binding.firstView.monthLayout.spinner.setSelection(defaultMonth);
  }

  private void setupYearSpinner() {
    ArrayAdapter<String> yearAdapter =
        new ArrayAdapter<>(
            this.context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYears());
    binding.firstView.yearLayout.spinner.setAdapter(yearAdapter);
    SolnoToObservable selectedFilter = viewModel.getFilter().getValue();
    int defaultYear = 0;
    if (selectedFilter != null) {
      Calendar calendar = selectedFilter.getDate();
      if (calendar != null) {
        // Inverse of the year mapping used on apply. With a start year of 2020, a date in 2022
        // selects position 3, and apply computes 2020 + 3 - 1 = 2022.
        defaultYear = calendar.get(Calendar.YEAR) - viewModel.getStartYear() + 1;
      }
    }

    binding.firstView.yearLayout.spinner.setSelection(defaultYear);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The filter view model is scoped to this fragment, while TeltaFenViewModel is shared with the
    // activity. The copy must be set before the spinners are set up, since both read their
    // defaults from it.
    viewModel = new ViewModelProvider(this).get(TargetFilterViewModel.class);
    activityViewModel = new ViewModelProvider(requireActivity()).get(TeltaFenViewModel.class);
    viewModel.setFilter(
        SolnoToObservable.copyOf(activityViewModel.getFilter().getValue()));
    setupMonthSpinner();
    setupYearSpinner();
    bindListeners();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.target_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
