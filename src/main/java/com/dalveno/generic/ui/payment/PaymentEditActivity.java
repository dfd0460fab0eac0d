/*
 * Lets the user correct a payment's amount, receipt number, deposited branch and note, then saves
 * it by one of three routes. A DrabeNorSaveTask is used when FOR_DEALER_ORDER is set; otherwise
 * IS_PRIMARY picks the distributor or the customer edit API. Every route ends in onSaved, which
 * checks the response and shows the success or error dialog.
 */
package com.dalveno.generic.ui.payment;

import android.widget.Button;
import android.widget.EditText;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;

import api.CustomerPaymentApi;
import api.DistributorPaymentApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BaseDetailActivity;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;
import drabenor.DrabeNorSaveTask;
import exception.ResponseException;
import model.DealerPaymentSaveResult;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Edits a pending payment's amount, receipt number, deposited branch and note (extras as
 * PaymentDetailsActivity) and saves it through the mode's edit endpoint; OK refreshes the caller.
 */
public class PaymentEditActivity extends BaseDetailActivity implements ResultListener {
    private boolean isPrimary;
    private boolean isForGalriMex;
    /**
     * Edited in place by submit; its runtime class must suit the route (DrabeNorDTO,
     * DistributorPaymentDTO or CustomerPaymentDTO) because submit casts it.
     */
    private PaymentDTO payment;
    private EditText amountText;
    private EditText receiptNumberText;
    private EditText depositedBranchText;
    private EditText noteText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_payment_edit);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isPrimary = getIntent().getBooleanExtra("IS_PRIMARY", false);
        isForGalriMex = getIntent().getBooleanExtra("FOR_DEALER_ORDER", false);
        payment = (PaymentDTO) getIntent().getSerializableExtra("PAYMENT_DETAILS_KEY");
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        amountText = findViewById(R.id.et_amount);
        receiptNumberText = findViewById(R.id.et_receipt_number);
        depositedBranchText = findViewById(R.id.et_deposited_branch);
        noteText = findViewById(R.id.et_note);
        Button submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(v -> submit());
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        if (payment == null) return;
        // A null amount leaves the field empty rather than showing "null"; the text fields take
        // their values as they are.
        if (payment.getAmount() != null) amountText.setText(String.valueOf(payment.getAmount()));
        receiptNumberText.setText(payment.getReceiptNumber());
        depositedBranchText.setText(payment.getDepositedBranch());
        noteText.setText(payment.getNote());
    }

    private void submit() {
        if (payment == null) return;
        String amount = amountText.getText().toString().trim();
        // Amount checks run in order: empty, not a number, then not positive. Example: "" and
        // "abc" get the amount message, "0" and "-5" get the zero-amount message, and "12.50" is
        // stored as 12.5.
        if (ValueUtils.isEmpty(amount)) {
            amountText.setError(getString(R.string.payment_validation_amount));
            return;
        }
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            amountText.setError(getString(R.string.payment_validation_amount));
            return;
        }
        if (value <= 0) {
            amountText.setError(getString(R.string.payment_validation_zero_amount));
            return;
        }
        // Fields are copied into the DTO only after the amount passes, so a rejected amount leaves
        // the payment unchanged.
        payment.setAmount(value);
        payment.setReceiptNumber(receiptNumberText.getText().toString().trim());
        payment.setDepositedBranch(depositedBranchText.getText().toString().trim());
        payment.setNote(noteText.getText().toString().trim());
        // The dealer route returns here, and its outcome arrives later in onResult.
        if (isForGalriMex) {
            new DrabeNorSaveTask(this, this).submit((DrabeNorDTO) payment);
            return;
        }
        Call<BaseAddResponse> call = isPrimary
                ? ApiClientProvider.get(this).create(DistributorPaymentApi.class).edit((DistributorPaymentDTO) payment)
                : ApiClientProvider.get(this).create(CustomerPaymentApi.class).editCustomerPayment((CustomerPaymentDTO) payment);
        // Progress is shown before enqueue and hidden in both callbacks.
        showProgress();
        call.enqueue(new ApiCallback<BaseAddResponse>(this) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onSaved(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showAlertText(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void onSaved(BaseAddResponse response) {
        try {
            checkResponse(response);
            // A reply that passes checkResponse but lacks data or an id is still reported as an
            // error, through the same catch as any failed check.
            if (response.getData() == null || response.getData().getId() == null) throw new ResponseException("Data");
            showRefreshDialog(R.string.dialog_title_success, R.string.payment_edit_successful);
        } catch (Exception e) {
            showAlertText(R.string.dialog_title_error, e.getMessage());
        }
    }

    @Override
    public void onResult(ResultEvent result) {
        // Only events tagged with DrabeNorSaveTask.taskId count, and an EmptyResult ends quietly
        // with no dialog.
        if (result == null || !ValueUtils.isEqual(result.getTag(), DrabeNorSaveTask.taskId)) return;
        if (result.getResult() instanceof EmptyResult) return;
        // The task's result wraps the response that onSaved takes, so both routes share the same
        // checks and dialogs.
        onSaved(((DealerPaymentSaveResult) result.getResult()).getResponse());
    }
}
