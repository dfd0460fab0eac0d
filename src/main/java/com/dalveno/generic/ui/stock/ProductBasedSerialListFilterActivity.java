/*
 * Screen for editing the product part of a CustomerProductFilter used to narrow serial lists. The
 * filter arrives under "FILTER_DETAILS"; a product is then picked through OrderProductActivity or
 * removed with the remove button. saveFilterResult sends the filter back under the same key with
 * RESULT_OK. filterDetails and selectedProduct are kept in step by each change, and
 * updateProductView redraws from filterDetails.
 */
package com.dalveno.generic.ui.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.filter.CustomerProductFilter;
import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.product.OrderProductActivity;
import common.UiHelper;
import base.BaseActivity;
import storage.ProductRepository;

import java.util.List;

public class ProductBasedSerialListFilterActivity extends BaseActivity {

	private ImageView addButton;
	private ImageView removeButton;
	private TextView productText;

	private CustomerProductFilter filterDetails;

	private List<ProductDTO> products;
	private ProductDTO selectedProduct;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_product_based_serial_list_filter);
	}

	/**
	 * Request code 1015 must match the check in onActivityResult, and the "SELECT_ONLY" extra is
	 * passed to the product list as true.
	 */
	private void openProductList() {
		Intent i = new Intent(this, OrderProductActivity.class);
		i.putExtra("SELECT_ONLY", true);
		startActivityForResult(i, 1015);
	}

	@Override
	protected void saveFilterResult() {
		// The product returned is selectedProduct, which starts as the product of the incoming
		// filter, is replaced by a pick from the product list and is cleared by remove.
		Intent i = new Intent();

		if (filterDetails == null) {
			filterDetails = new CustomerProductFilter();
		}
		filterDetails.setProduct(selectedProduct);

		i.putExtra("FILTER_DETAILS", filterDetails);
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			filterDetails = (CustomerProductFilter) bundle.getSerializable("FILTER_DETAILS");
		}
		if (filterDetails == null) {
			filterDetails = new CustomerProductFilter();
		}
		selectedProduct = filterDetails.getProduct();
	}

	/**
	 * Clears both copies of the product so saving afterwards returns a filter with no product.
	 */
	private void clearProductFilter() {
		selectedProduct = null;
		if (filterDetails != null) {
			filterDetails.setProduct(null);
		}
		updateProductView();
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		addButton.setOnClickListener(this::onAddClick);
		removeButton.setOnClickListener(this::onRemoveClick);
	}

	private void onAddClick(View v) {
		openProductList();
	}

	@Override
	protected void setupData() {
		super.setupData();
		ProductRepository loader = new ProductRepository(this);
		products = loader.getProducts();
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		addButton = findViewById(R.id.iv_product_add);
		removeButton = findViewById(R.id.iv_product_remove);
		productText = findViewById(R.id.tv_product);
	}

	@Override
	protected void updateUI() {
		super.updateUI();
		updateProductView();
	}

	/**
	 * Reads the product from filterDetails, not from selectedProduct. With no product the text
	 * shows UiHelper.stringOrDummy's placeholder. The add and remove buttons are shown one at a
	 * time: add only when no product is set, remove only when one is.
	 */
	private void updateProductView() {
		ProductDTO product = null;
		String title = null;
		if (filterDetails != null) {
			product = filterDetails.getProduct();
			if (product != null) {
				title = product.getName();
			}
		}
		productText.setText(UiHelper.stringOrDummy(this, title));
		setViewVisible(addButton, (product == null));
		setViewVisible(removeButton, (product != null));
	}

	private void onRemoveClick(View v) {
		clearProductFilter();
	}

	/**
	 * Accepts only request 1015 with RESULT_OK and data. The picked product, read from
	 * "PRODUCT_DETAILS_KEY", replaces the current one in both selectedProduct and filterDetails.
	 * This relies on filterDetails having been set by readIntentExtras.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1015 && resultCode == RESULT_OK && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				selectedProduct = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
				filterDetails.setProduct(selectedProduct);
				updateProductView();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
