/*
 * Shows a customer passed in under CUSTOMER_DETAILS_KEY on the shared details screen, using texts
 * plus the visit purpose and permission given to the base class, and adds location, approve and
 * reject buttons. bindViews finds the two buttons before setupListeners attaches to them.
 * sendApproval posts the decision, then marks item, sets RESULT_OK and calls updateVisibility,
 * which hides the buttons once item.getIsApproved() is no longer null.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.widget.Button;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.ui.common.EntityDetailsActivity;

import api.CustomerApi;
import app.dashboard.ApiClientProvider;
import app.dashboard.PermissionChecker;
import retrofit2.Call;
import visit.Permission;
import visit.VisitPurpose;

/**
 * A customer (CUSTOMER_DETAILS_KEY): its details, its visit and its location on the map; while it
 * waits for approval, approve and reject (APPROVE_RETAILER), after which it returns RESULT_OK.
 */
public class CustomerDetailsActivity extends EntityDetailsActivity<CustomerDTO> {
    private Button approveButton;
    private Button rejectButton;

    @Override
    protected String detailsKey() {
        return "CUSTOMER_DETAILS_KEY";
    }

    @Override
    protected VisitPurpose visitPurpose() {
        return VisitPurpose.VISIT_FOR_CUSTOMER;
    }

    @Override
    protected Permission visitPermission() {
        return Permission.CREATE_CUSTOMER_ENGAGEMENT;
    }

    @Override
    protected String[] texts(CustomerDTO item) {
        // Four texts in a fixed order: name, code, mobile, address. DistributorDetailsActivity
        // keeps the same slots and puts null in the mobile one.
        return new String[]{item.getCustomerName(), item.getCustomerCode(), item.getMobile(), item.getAddress()};
    }

    @Override
    protected void bindViews() {
        // super runs first so the base class binds its own views before the two buttons are looked
        // up.
        super.bindViews();
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        locationButton.setOnClickListener(v -> startActivity(new Intent(this, ViewCustomerLocationActivity.class).putExtra("CUSTOMER_DETAILS_KEY", item)));
        approveButton.setOnClickListener(v -> sendApproval(true));
        rejectButton.setOnClickListener(v -> sendApproval(false));
    }

    private void sendApproval(boolean approve) {
        ApproveDisapproveDTO approval = new ApproveDisapproveDTO();
        approval.setId(item.getId());
        approval.setIsApproved(approve);
        Call<BaseApproveResponse> call = ApiClientProvider.get(this).create(CustomerApi.class).approveCustomer(approval);
        sendCall(call, BaseApproveResponse.class, response -> {
            // After approving or rejecting, getIsApproved is non-null, so updateVisibility hides
            // both buttons; rejecting, for example, stores false and canApprove becomes false.
            item.setIsApproved(approve);
            setResult(RESULT_OK);
            updateVisibility();
            showAlertWithListener(R.string.dialog_title_success, approve ? R.string.approve_successful : R.string.reject_successful,
                    (dialog, which) -> finish());
        });
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setViewVisible(locationButton, item != null && item.getLatitude() != null && item.getLongitude() != null);
        // The buttons show only for a pending customer (getIsApproved null) and only for a user
        // holding APPROVE_RETAILER.
        boolean canApprove = item != null && item.getIsApproved() == null && PermissionChecker.hasPermission(this, Permission.APPROVE_RETAILER);
        setViewVisible(approveButton, canApprove);
        setViewVisible(rejectButton, canApprove);
    }
}
