/*
 * Refunds a return with an optional note. RETURN_DETAILS_KEY holds either one returned product,
 * refunded by serial, or a whole return, refunded as a quantity. readIntentExtras keeps whichever
 * it is, updateUI shows the product and the serial or quantity, and submit picks the endpoint,
 * sends the request and reports the outcome in a dialog.
 */
package com.dalveno.generic.ui.productReturn;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;

import java.io.Serializable;
import java.util.Locale;

import api.CustomerReturnApi;
import api.CustomerReturnedProductApi;
import api.DistributorReturnApi;
import api.DistributorReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BaseDetailActivity;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Refunds an approved return (IS_PRIMARY, RETURN_DETAILS_KEY: a ReturnedProductDTO by serial or a
 * whole ReturnDTO) through the matching refund endpoint; OK returns RESULT_OK to the details screen.
 */
public class ReturnRefundActivity extends BaseDetailActivity {
    private boolean isPrimary;
    /**
     * At most one of these two is set; any other extra type leaves both null, so the screen shows
     * the dummy product text, an empty detail line, and submit does nothing.
     */
    private ReturnDTO returnDto;
    private ReturnedProductDTO returnedProductDto;
    private EditText noteText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_return_refund);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isPrimary = getIntent().getBooleanExtra("IS_PRIMARY", false);
        Serializable details = getIntent().getSerializableExtra("RETURN_DETAILS_KEY");
        if (details instanceof ReturnedProductDTO) returnedProductDto = (ReturnedProductDTO) details;
        else if (details instanceof ReturnDTO) returnDto = (ReturnDTO) details;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        noteText = findViewById(R.id.et_note);
        Button submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(v -> submit());
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        ProductDTO product = returnedProductDto != null ? returnedProductDto.getProduct() : returnDto != null ? returnDto.getProduct() : null;
        ((TextView) findViewById(R.id.tv_product)).setText(product != null ? product.getName() : getString(R.string.dummy_string));
        // The serial is shown when a returned product is present. A whole return shows its
        // quantity with two decimals in US format, so 3.5 shows as "3.50", and a missing quantity
        // gives an empty line.
        String detail = returnedProductDto != null
                ? getString(R.string.return_refund_serial, String.valueOf(returnedProductDto.getSerialOne()))
                : returnDto != null && returnDto.getQuantity() != null
                ? getString(R.string.return_refund_quantity, String.format(Locale.US, "%.2f", returnDto.getQuantity())) : "";
        ((TextView) findViewById(R.id.tv_quantity)).setText(detail);
    }

    private void submit() {
        // The note is trimmed and written into the DTO before the call, even when it is empty.
        String note = noteText.getText().toString().trim();
        Retrofit client = ApiClientProvider.get(this);
        Call<BaseMultipleAddResponse> call;
        if (returnedProductDto != null) {
            returnedProductDto.setNote(note);
            // Only the by-serial route consults isPrimary; whole returns pick their endpoint by
            // DTO subclass, so a ReturnDTO of neither subclass returns without any request.
            call = isPrimary ? client.create(DistributorReturnedProductApi.class).refund(returnedProductDto)
                    : client.create(CustomerReturnedProductApi.class).refundCustomerReturnedProduct(returnedProductDto);
        } else if (returnDto instanceof DistributorReturnDTO) {
            returnDto.setNote(note);
            call = client.create(DistributorReturnApi.class).refund((DistributorReturnDTO) returnDto);
        } else if (returnDto instanceof CustomerReturnDTO) {
            returnDto.setNote(note);
            call = client.create(CustomerReturnApi.class).refundCustomerReturn((CustomerReturnDTO) returnDto);
        } else {
            return;
        }
        showProgress();
        // Progress stays up until either callback hides it, and the note set on the DTO is kept
        // even if the call fails.
        call.enqueue(new ApiCallback<BaseMultipleAddResponse>(this) {
            @Override
            public void onSuccess(Response<BaseMultipleAddResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    // A reply that passes checkResponse but carries no data is still treated as a
                    // failure and lands in the catch with the other errors.
                    if (response.body().getData() == null) throw new ResponseException("Data");
                    showRefreshDialog(R.string.dialog_title_success, R.string.return_refund_successful);
                } catch (Exception e) {
                    showAlertText(R.string.dialog_title_error, e.getMessage());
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
