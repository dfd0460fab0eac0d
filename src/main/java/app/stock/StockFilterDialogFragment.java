/*
 * Bottom sheet that lets the user pick a product and a from/to date range for a stock filter
 * shared through StockFilterViewModel, which is scoped to the host activity. onCreateView inflates
 * the binding first. onActivityCreated then fetches the view model, wires the controls and loads
 * the current filter into stockFilter; every listener and label depends on that binding. The
 * product choice comes back from OrderProductActivity through onActivityResult and is set on
 * stockFilter, while chosen dates are written straight into the view model's filter. Done stores
 * stockFilter as the selected filter and raises the loading flag before closing; cancel only
 * closes.
 */
package app.stock;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.binding.FilterDialogBinding;
import app.filter.ProductDateFilter;

import common.UiHelper;

public class StockFilterDialogFragment extends BottomSheetDialogFragment {
  /**
   * The request code lets onActivityResult recognise the product picker's reply.
   */
  private static final int REQUEST_PRODUCT_ID = 1015;

  private FilterDialogBinding binding;
  private StockFilterViewModel viewModel;
  private Context context;
  private ProductDateFilter stockFilter;

  /**
   * Opens the product screen with SELECT_ONLY set. The chosen product comes back under
   * PRODUCT_DETAILS_KEY in onActivityResult.
   */
  private void launchProductPicker() {
    Intent intent = new Intent(context, OrderProductActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, REQUEST_PRODUCT_ID);
  }

  /**
   * Clearing the product brings the add icon and placeholder text back through updateProductLabel.
   */
  private void clearProduct() {
    if (stockFilter != null) {
      stockFilter.setProduct(null);
    }
    updateProductLabel();
  }

  private void readArguments() {
    getArguments();
  }

  private void bindListeners() {
    binding.cancelIcon.setOnClickListener(v -> onCancelClicked(v));
    binding.btnDone.setOnClickListener(v -> onApplyClicked(v));
    binding.addIcon.setOnClickListener(v -> onProductClicked(v));
    binding.removeIcon.setOnClickListener(v -> onClearProductClicked(v));
    binding.dateRangeLayout.fromDate.setOnClickListener(v -> onFromDateClicked(v));
    binding.dateRangeLayout.toDate.setOnClickListener(v -> onToDateClicked(v));
  }

  /**
   * Takes the view model's own filter object, so product changes here reach the shared filter even
   * before Done. When none exists, a new filter is used that stays local until Done or a date pick
   * stores it.
   */
  private void restoreFilter() {
    stockFilter = viewModel.getSelectedFilter();
    if (stockFilter == null) {
      stockFilter = new ProductDateFilter();
    }
    updateProductLabel();
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  /**
   * The filter is stored before the loading flag is raised, so code reacting to the flag can read
   * it from the view model.
   */
  private void onApplyClicked(View view) {
    viewModel.setSelectedFilter(stockFilter);
    viewModel.setIsLoading(true);
    dismiss();
  }

  private void onProductClicked(View view) {
    launchProductPicker();
  }

  private void onClearProductClicked(View view) {
    clearProduct();
  }

  /**
   * Both date fields go through showDatePicker with their view id, which decides whether the from
   * or to date is set.
   */
  private void onFromDateClicked(View view) {
    showDatePicker(view.getId());
  }

  private void onToDateClicked(View view) {
    showDatePicker(view.getId());
  }

  public static StockFilterDialogFragment newInstance() {
    return new StockFilterDialogFragment();
  }

  /**
   * Shows the product name, or UiHelper's placeholder when there is none. The add icon is visible
   * only without a product and the remove icon only with one, so exactly one of them shows.
   */
  private void updateProductLabel() {
    ProductDTO product = stockFilter != null ? stockFilter.getProduct() : null;
    binding.productText.setText(
        UiHelper.stringOrDummy(context, product != null ? product.getName() : null));
    binding.addIcon.setVisibility(product == null ? View.VISIBLE : View.GONE);
    binding.removeIcon.setVisibility(product == null ? View.GONE : View.VISIBLE);
  }

  /**
   * Preselects the stored from or to date for the tapped field. With no stored filter or date,
   * openDatePicker falls back to today.
   */
  private void showDatePicker(int viewId) {
    Calendar currentDate = null;
    if (viewModel.getSelectedFilter() != null) {
      if (viewId == binding.dateRangeLayout.fromDate.getId()) {
        currentDate = viewModel.getSelectedFilter().getFromDate();
      } else if (viewId == binding.dateRangeLayout.toDate.getId()) {
        currentDate = viewModel.getSelectedFilter().getToDate();
      }
    }
    openDatePicker(viewId, currentDate);
  }

  private void openDatePicker(final int viewId, Calendar currentDate) {
    DatePickerDialog.OnDateSetListener listener =
        new DatePickerDialog.OnDateSetListener() {

          @Override
          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Calendar.getInstance keeps the current time of day; only the year, month and day are
            // replaced.
            Calendar date = Calendar.getInstance();
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, monthOfYear);
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Dates go straight into the view model's filter. When none exists yet, stockFilter
            // becomes it, so apply keeps the chosen dates.
            if (viewModel.getSelectedFilter() == null) {
              viewModel.setSelectedFilter(stockFilter);
            }
            // Each date is written twice: into the view model's start or end value and onto the
            // selected filter itself.
            if (viewId == binding.dateRangeLayout.fromDate.getId()) {
              viewModel.setStartDate(date);
              viewModel.getSelectedFilter().setFromDate(date);
            } else if (viewId == binding.dateRangeLayout.toDate.getId()) {
              viewModel.setEndDate(date);
              viewModel.getSelectedFilter().setToDate(date);
            }
          }
        };
    // Calendar months and DatePickerDialog months are both zero-based, so the values pass straight
    // through. For example, March is 2 in both.
    currentDate = (currentDate == null) ? Calendar.getInstance() : currentDate;
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(
            context,
            listener,
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.show();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoping to requireActivity gives the dialog the same view model instance as the screen that
    // opened it.
    viewModel = new ViewModelProvider(requireActivity()).get(StockFilterViewModel.class);
    binding.setFilterData(viewModel);
    bindListeners();
    readArguments();
    restoreFilter();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the product picker's reply is handled. A reply with no data or no extras leaves the
    // product unchanged, and resultCode is not checked.
    if (requestCode == REQUEST_PRODUCT_ID) {
      if (data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          ProductDTO selectedProduct =
              (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
          // stockFilter is already set here because restoreFilter runs in onActivityCreated,
          // before the picker can be launched.
          stockFilter.setProduct(selectedProduct);
          updateProductLabel();
        }
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context is kept to launch the picker, build the date dialog and resolve the placeholder
    // text.
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(
            inflater, R.layout.distributor_stock_summary_filter_dialog_fragment, container, false);
    // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
    // dialog is alive.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
