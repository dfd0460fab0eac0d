/*
 * Builds a sample requisition for the site passed in the intent and posts it to the server. Add
 * product opens OrderProductActivity for a result, and the picked product returns through
 * onActivityResult. A quantity dialog follows, and addProduct merges the entry into the products
 * list, which updateUI renders as one "name x qty" line per entry. Submit wraps the site, that
 * list and the trimmed remarks in a SampleRequisitionDTO. After a checked success response and the
 * user's confirmation, the screen returns RESULT_OK and finishes.
 */
package com.dalveno.generic.ui.requisition;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.product.OrderProductActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.SampleRequisitionService;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BaseDetailActivity;
import model.Site;
import retrofit2.Response;

/**
 * Requests product samples for one site (extra "site"): products with quantities and remarks,
 * sent to sampleRequisition/project/add.
 */
public class SampleRequisitionAddActivity extends BaseDetailActivity {
    /**
     * Request code that lets onActivityResult recognise the product picker's answer.
     */
    private static final int PICK_PRODUCT = 102;
    /**
     * Holds one entry per product id, because addProduct raises an existing entry's quantity
     * instead of appending a duplicate; submit sends this same list object.
     */
    private final List<ProductStockDTO> products = new ArrayList<>();
    private Site site;
    private TextView siteText;
    private TextView productsText;
    private EditText remarksInput;
    private Button addProductButton;
    private Button submitButton;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_sample_requisition_add);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        site = (Site) getIntent().getSerializableExtra("site");
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        siteText = findViewById(R.id.tv_site_name);
        productsText = findViewById(R.id.tv_products);
        remarksInput = findViewById(R.id.et_remarks);
        addProductButton = findViewById(R.id.btn_add_product);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        addProductButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderProductActivity.class);
            intent.putExtra("SELECT_ONLY", true);
            // The screen is started for a result, so the pick arrives in onActivityResult under
            // PICK_PRODUCT.
            startActivityForResult(intent, PICK_PRODUCT);
        });
        submitButton.setOnClickListener(v -> submit());
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // A missing site shows an empty name instead of failing.
        siteText.setText(site == null ? "" : site.getName());
        StringBuilder text = new StringBuilder();
        for (ProductStockDTO line : products) {
            // The %.0f format prints the quantity without decimals, e.g. 12.0 prints as "x 12".
            text.append(String.format(Locale.US, "%s x %.0f\n", line.getProduct().getName(), line.getQuantity()));
        }
        // The trim removes the newline after the last line; an empty list gives empty text.
        productsText.setText(text.toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results that carry no data.
        if (requestCode != PICK_PRODUCT || resultCode != Activity.RESULT_OK || data == null) return;
        ProductDTO product = (ProductDTO) data.getSerializableExtra("PRODUCT_DETAILS_KEY");
        // A product without an id is dropped, since addProduct matches entries by id.
        if (product != null && product.getId() != null) askQuantity(product);
    }

    private void askQuantity(ProductDTO product) {
        EditText input = new EditText(this);
        // The number input type shows a digit keyboard, so typed quantities are whole numbers.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.order_add_product_quantity)
                .setView(input)
                .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> addProduct(product, input.getText().toString()))
                .setNegativeButton(R.string.action_dialog_cancel, null)
                .show();
    }

    private void addProduct(ProductDTO product, String quantityText) {
        double quantity;
        try {
            quantity = Double.parseDouble(quantityText.trim());
        } catch (NumberFormatException e) {
            // Text that does not parse counts as 0. The check below then ignores it, along with
            // zero and negative amounts, so the list never holds a non-positive quantity.
            quantity = 0;
        }
        if (quantity <= 0) return;
        for (ProductStockDTO line : products) {
            // For a product already listed, the quantities add up: 5 and then 3 gives one entry of
            // 8.
            if (product.getId().equals(line.getProduct().getId())) {
                line.setQuantity(line.getQuantity() + quantity);
                updateUI();
                return;
            }
        }
        ProductStockDTO line = new ProductStockDTO();
        line.setProduct(product);
        line.setQuantity(quantity);
        products.add(line);
        updateUI();
    }

    private void submit() {
        // Without a site id there is no project to attach, so the tap does nothing.
        if (site == null || site.getId() == null) return;
        if (products.isEmpty()) {
            showToastResource(R.string.return_validation_product);
            return;
        }
        SampleRequisitionDTO requisition = new SampleRequisitionDTO();
        // The site is sent as the requisition's project, identified by its id and name.
        requisition.setProject(new ProjectDTO.Named(site.getId(), site.getName()));
        requisition.setProductList(products);
        requisition.setRemarks(remarksInput.getText().toString().trim());
        showProgress();
        // The button is disabled while the request is in flight so a second tap cannot post twice;
        // both callbacks re-enable it.
        submitButton.setEnabled(false);
        ApiClientProvider.get(this).create(SampleRequisitionService.class).addProject(requisition)
                .enqueue(new ApiCallback<BaseAddResponse>(this) {
                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        submitButton.setEnabled(true);
                        try {
                            // If checkResponse throws, its message appears in an error alert and
                            // the screen stays open with the list intact.
                            checkResponse(response.body());
                            showAlertWithListener(R.string.dialog_title_success, R.string.submit_successful, (dialog, which) -> {
                                // RESULT_OK is set only once the user dismisses the success
                                // dialog.
                                setResult(Activity.RESULT_OK);
                                finish();
                            });
                        } catch (Exception ex) {
                            showAlertText(R.string.dialog_title_error, ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        submitButton.setEnabled(true);
                        // Network failures also keep the screen open, so the user can submit
                        // again.
                        showAlertText(R.string.dialog_title_error, t.getMessage());
                    }
                });
    }
}
