/*
 * Bottom sheet that lets the user pick or clear one customer and one product and hands the result
 * back through a view model shared with the host activity. onAttach keeps the context and
 * onCreateView inflates the binding. onActivityCreated then fetches the shared
 * StockFilterViewModel2, wires the buttons and loads the current filter, and it needs both earlier
 * steps. Picking opens a selection screen for a result, and onActivityResult puts the chosen item
 * into the filter and refreshes its row. Apply writes the filter back and raises the apply flag;
 * cancel only dismisses.
 */
package app.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.CustomerSerialWiseStockListFilterDialogFragmentBinding;
import app.filter.CustomerProductFilter;
import common.UiHelper;
import viewmodel.StringStateViewModel;

public class CustomerProductFilterDialog extends BottomSheetDialogFragment {

  private Context context;
  private StockFilterViewModel2 viewModel;
  private CustomerSerialWiseStockListFilterDialogFragmentBinding binding;
  /**
   * Working filter that picks and clears edit; it can be the same object the view model holds, so
   * those edits reach that object even before apply.
   */
  private CustomerProductFilter filter;

  /**
   * Request code 1016 marks a customer pick in onActivityResult; the extra asks the list screen to
   * act only as a chooser.
   */
  private void openCustomerList() {
    Intent intent = new Intent(context, CustomerListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, 1016);
  }

  private void clearCustomer() {
    if (filter != null) {
      filter.setCustomer(null);
    }
    updateCustomerView();
  }

  /**
   * Request code 1015 marks a product pick in onActivityResult.
   */
  private void openProductList() {
    Intent intent = new Intent(context, OrderProductActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, 1015);
  }

  private void clearProduct() {
    if (filter != null) {
      filter.setProduct(null);
    }
    updateProductView();
  }

  private void readArguments() {
    getArguments();
  }

  private void bindClickListeners() {
    binding.cancelButton.setOnClickListener(view -> onCancelClick(view));
    binding.applyButton.setOnClickListener(view -> onApplyClick(view));
    binding.openProductButton.setOnClickListener(view -> onProductClick(view));
    binding.clearProductButton.setOnClickListener(view -> onClearProductClick(view));
    binding.openCustomerButton.setOnClickListener(view -> onCustomerClick(view));
    binding.clearCustomerButton.setOnClickListener(view -> onClearCustomerClick(view));
  }

  /**
   * Starts from the view model's filter so an earlier choice shows again, or from an empty filter
   * the first time.
   */
  private void initFilter() {
    this.filter = viewModel.getFilter();
    if (this.filter == null) {
      this.filter = new CustomerProductFilter();
    }
    updateProductView();
    updateCustomerView();
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  /**
   * The apply flag lets an observer tell an applied filter apart from a plain update.
   */
  private void onApplyClick(View view) {
    viewModel.setFilter(filter);
    viewModel.setApplyRequested(true);
    dismiss();
  }

  private void onProductClick(View view) {
    openProductList();
  }

  private void onClearProductClick(View view) {
    clearProduct();
  }

  private void onCustomerClick(View view) {
    openCustomerList();
  }

  private void onClearCustomerClick(View view) {
    clearCustomer();
  }

  public static CustomerProductFilterDialog newInstance() {
    return new CustomerProductFilterDialog();
  }

  /**
   * Shows the customer name, or the helper's placeholder when there is none, and shows exactly one
   * of the two buttons: open when no customer is set, clear when one is.
   */
  private void updateCustomerView() {
    CustomerDTO customer = null;
    String name = null;
    if (filter != null) {
      customer = filter.getCustomer();
      if (customer != null) {
        name = customer.getCustomerName();
      }
    }
    binding.customerNameText.setText(UiHelper.stringOrDummy(context, name));
    binding.openCustomerButton.setVisibility(customer == null ? View.VISIBLE : View.GONE);
    binding.clearCustomerButton.setVisibility(customer == null ? View.GONE : View.VISIBLE);
  }

  private void updateProductView() {
    ProductDTO product = null;
    String name = null;
    if (filter != null) {
      product = filter.getProduct();
      if (product != null) {
        name = product.getName();
      }
    }
    binding.productNameText.setText(UiHelper.stringOrDummy(context, name));
    binding.openProductButton.setVisibility(product == null ? View.VISIBLE : View.GONE);
    binding.clearProductButton.setVisibility(product == null ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // init view model
    new ViewModelProvider(this).get(StringStateViewModel.class);
    // Scoped to the activity, so the screen that opened the dialog reads the same instance.
    viewModel = new ViewModelProvider(requireActivity()).get(StockFilterViewModel2.class);
    bindClickListeners();
    readArguments();
    initFilter();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result code is not checked; any returned intent with extras is read, and a missing extra
    // sets the product to null.
    if (requestCode == 1015 && data != null) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        ProductDTO product = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
        filter.setProduct(product);
        updateProductView();
      }
    }
    if (requestCode == 1016 && data != null) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        // Customer results follow the same path as products, using the customer key.
        CustomerDTO customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        filter.setCustomer(customer);
        updateCustomerView();
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    binding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.customer_serial_wise_stock_list_filter_dialog_fragment,
        container,
        false
      );
    binding.setFragment(this);
    return binding.getRoot();
  }
}
