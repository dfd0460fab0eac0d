/*
 * Shows one order and lets the user approve, reject or close it. The endpoint depends on two
 * flags: isPrimary with forDealer marks a dealer order, forDealer alone a retailer-to-dealer
 * order, and neither a customer order. The order comes from the intent, and for the two dealer
 * kinds onDataRefresh fetches it again so that onResult can swap in the fresh copy. Each
 * successful action updates the local order, puts ACTION_OCCURRED on the result and finishes once
 * the success dialog is dismissed.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;

import api.FenroBexService;
import api.GalriMexService;
import api.RetailerToGalriMexApi;
import app.dashboard.ApiClientProvider;
import app.dealer.order.OrderDetailsLoader;
import app.dealer.order.OrderIdSubmitTask;
import app.galrimex.GalriMexByIdLoader;
import base.BaseDetailActivity;
import base.ResultEvent;
import base.ResultListener;
import common.AmountFormatter;
import common.UiHelper;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * One order (extra ORDER; a dealer or retailer-to-dealer order is fetched again by id) with approve and
 * reject for a pending dealer, retailer-to-dealer or customer order, and close for one of those that is
 * not complete; after a change it returns ACTION_OCCURRED so the list reloads.
 */
public class OrderDetailsActivity extends BaseDetailActivity implements ResultListener {
    /**
     * Null when the ORDER extra is absent, which leaves the details blank and hides every button.
     */
    private OrderBaseDTO order;
    private boolean isPrimary;
    private boolean forDealer;
    private TextView detailsText;
    private Button approveButton;
    private Button rejectButton;
    private Button closeButton;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These defaults apply only when a key is missing from a present bundle; with no
            // extras at all both flags stay false, so the screen acts on a customer order.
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
        closeButton = findViewById(R.id.btn_close);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        approveButton.setOnClickListener(v -> sendApproval(true));
        rejectButton.setOnClickListener(v -> sendApproval(false));
        closeButton.setOnClickListener(v -> close());
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Distributor and customer orders are shown as passed in; only the dealer kinds are
        // reloaded by id, and the loaded order arrives in onResult.
        if (order == null || !forDealer) return;
        if (isPrimary) new GalriMexByIdLoader(this, this).loadById(order.getId());
        else new OrderDetailsLoader(this, this).fetchOrderDetails(order.getId());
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
        // The pair isPrimary true with forDealer false never gets buttons. Approve and reject need
        // an undecided order (isApproved null), and close needs isComplete to be anything but
        // TRUE, so null counts as open. Example: a dealer order with isApproved null and
        // isComplete false shows all three buttons.
        boolean canApprove = order != null && order.getIsApproved() == null && !(isPrimary && !forDealer);
        setViewVisible(approveButton, canApprove);
        setViewVisible(rejectButton, canApprove);
        setViewVisible(closeButton, order != null && !Boolean.TRUE.equals(order.getIsComplete()) && !(isPrimary && !forDealer));
    }

    private void close() {
        // Retailer-to-dealer orders close through OrderIdSubmitTask, whose BaseAddResponse comes
        // back through onResult rather than a sendCall callback.
        if (forDealer && !isPrimary) {
            new OrderIdSubmitTask(this, this).closeOrderById(order.getId());
            return;
        }
        Retrofit client = ApiClientProvider.get(this);
        // Only dealer orders (GalriMexService) and customer orders (FenroBexService) reach this
        // point, because distributor orders never show the close button.
        Call<BaseAddResponse> call = forDealer ? client.create(GalriMexService.class).close(order.getId())
                : client.create(FenroBexService.class).close(order.getId());
        sendCall(call, BaseAddResponse.class, response -> onClosed());
    }

    @Override
    public void onResult(ResultEvent event) {
        // Both checks run on every event, so one listener serves the close task and both order
        // loaders.
        if (event.getResult() instanceof BaseAddResponse) onClosed();
        if (event.getResult() instanceof OrderBaseDTO) {
            order = (OrderBaseDTO) event.getResult();
            updateUI();
        }
    }

    private void onClosed() {
        order.setIsComplete(true);
        reportChange();
    }

    private void reportChange() {
        Intent result = new Intent();
        result.putExtra("ACTION_OCCURRED", true);
        // The result is set before the dialog, so it stands however the activity ends; finish runs
        // only from the dialog's button.
        setResult(RESULT_OK, result);
        showAlertWithListener(R.string.dialog_title_success, R.string.order_approve_successful, (dialog, which) -> finish());
    }

    private void sendApproval(boolean approve) {
        ApproveDisapproveDTO approval = new ApproveDisapproveDTO();
        approval.setId(order.getId());
        approval.setIsApproved(approve);
        Retrofit client = ApiClientProvider.get(this);
        Call<OrderApproveResponse> call;
        // Dealer orders go to GalriMexService, retailer-to-dealer orders to RetailerToGalriMexApi
        // and customer orders to FenroBexService, each with the same id-and-flag DTO.
        if (forDealer && isPrimary) call = client.create(GalriMexService.class).approve(approval);
        else if (forDealer) call = client.create(RetailerToGalriMexApi.class).approveRetailerToGalriMex(approval);
        else call = client.create(FenroBexService.class).approve(approval);
        sendCall(call, OrderApproveResponse.class, response -> {
            // The local flag changes only after the call succeeds, so a failed call leaves the
            // order undecided.
            order.setIsApproved(approve);
            reportChange();
        });
    }
}
