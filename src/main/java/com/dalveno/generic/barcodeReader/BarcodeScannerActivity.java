/*
 * openByCode trims the typed code and looks it up, ignoring case, first among the stored customers
 * and then among the stored distributors. Each search runs only when the user holds the matching
 * QR engagement permission. The first match opens its details screen with the record as an extra,
 * and no match puts an error on the input.
 */
package com.dalveno.generic.barcodeReader;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;

import app.dashboard.PermissionChecker;
import base.BaseDetailActivity;
import common.ValueUtils;
import repository.CustomerRepository;
import repository.DistributorRepository;
import visit.Permission;

/**
 * Engagement by code: the code of a customer or distributor (what its QR code holds) opens its
 * details screen, where the visit is started. There is no camera scanner here: the code is typed
 * (or sent by a keyboard-wedge reader).
 */
public class BarcodeScannerActivity extends BaseDetailActivity {
    private EditText codeInput;
    private Button openButton;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_code_entry);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        codeInput = findViewById(R.id.et_code);
        openButton = findViewById(R.id.btn_open);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Views are bound before listeners are set up during screen setup, so openButton is
        // already bound here.
        openButton.setOnClickListener(v -> openByCode(codeInput.getText().toString().trim()));
    }

    private void openByCode(String code) {
        // An empty code returns without showing any error.
        if (ValueUtils.isEmpty(code)) return;
        if (PermissionChecker.hasPermission(this, Permission.CREATE_CUSTOMER_ENGAGEMENT_WITH_QR_CODE)) {
            // Customers are searched first, so a code held by both a customer and a distributor
            // opens the customer.
            for (CustomerDTO customer : new CustomerRepository(this).getCustomers()) {
                // A record with a null code never matches, because equalsIgnoreCase returns false
                // for null.
                if (code.equalsIgnoreCase(customer.getCustomerCode())) {
                    startActivity(new Intent(this, CustomerDetailsActivity.class).putExtra("CUSTOMER_DETAILS_KEY", customer));
                    return;
                }
            }
        }
        if (PermissionChecker.hasPermission(this, Permission.CREATE_DISTRIBUTOR_ENGAGEMENT_WITH_QR_CODE)) {
            for (DistributorDTO distributor : new DistributorRepository(this).getDistributors()) {
                if (code.equalsIgnoreCase(distributor.getCode())) {
                    startActivity(new Intent(this, DistributorDetailsActivity.class).putExtra("DISTRIBUTOR_DETAILS_KEY", distributor));
                    return;
                }
            }
        }
        // Also reached when the user lacks both permissions, so a missing permission looks the
        // same as an unknown code.
        codeInput.setError(getString(R.string.scanner_not_found));
    }
}
