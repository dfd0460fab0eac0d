package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.response.OrderApproveResponse;

import api.FenroBexService;
import api.GalriMexService;
import api.RetailerToGalriMexApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BaseDetailActivity;
import common.AmountFormatter;
import common.UiHelper;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One order (extra ORDER) with approve and reject for a pending dealer, retailer-to-dealer or
 * customer order; after a change it returns ACTION_OCCURRED so the list reloads.
 */
public class OrderDetailsActivity extends BaseDetailActivity {
    private OrderBaseDTO order;
    private boolean isPrimary;
    private boolean forDealer;
    private TextView detailsText;
    private Button approveButton;
    private Button rejectButton;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY_ORDER", true);
            forDealer = extras.getBoolean("FOR_DEALER_ORDER", false);
            order = (OrderBaseDTO) extras.getSerializable("ORDER");
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        detailsText = findViewById(R.id.tv_details);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        approveButton.setOnClickListener(v -> sendApproval(true));
        rejectButton.setOnClickListener(v -> sendApproval(false));
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        if (order == null) return;
        String createdBy = order.getCreatedBy() == null ? null : order.getCreatedBy().getUserName();
        detailsText.setText(getString(R.string.order_details_tv,
                String.valueOf(order.getId()),
                UiHelper.stringOrDummy(this, order.getStatus()),
                UiHelper.stringOrDummy(this, order.getCreatedAt()),
                UiHelper.stringOrDummy(this, createdBy),
                AmountFormatter.format(order.getTotalAmount()),
                UiHelper.toStringOrDummy(this, order.getUnit())));
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        boolean canApprove = order != null && order.getIsApproved() == null && !(isPrimary && !forDealer);
        setViewVisible(approveButton, canApprove);
        setViewVisible(rejectButton, canApprove);
    }

    private void sendApproval(boolean approve) {
        ApproveDisapproveDTO approval = new ApproveDisapproveDTO();
        approval.setId(order.getId());
        approval.setIsApproved(approve);
        Retrofit client = ApiClientProvider.get(this);
        Call<OrderApproveResponse> call;
        if (forDealer && isPrimary) call = client.create(GalriMexService.class).approve(approval);
        else if (forDealer) call = client.create(RetailerToGalriMexApi.class).approveRetailerToGalriMex(approval);
        else call = client.create(FenroBexService.class).approve(approval);
        showProgress();
        call.enqueue(new ApiCallback<OrderApproveResponse>(this) {
            @Override
            public void onSuccess(Response<OrderApproveResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    order.setIsApproved(approve);
                    Intent result = new Intent();
                    result.putExtra("ACTION_OCCURRED", true);
                    setResult(RESULT_OK, result);
                    showAlertWithListener(R.string.dialog_title_success, R.string.order_approve_successful, (dialog, which) -> finish());
                } catch (Exception ex) {
                    showAlertText(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
