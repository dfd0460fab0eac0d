/*
 * Fetches one retailer-to-dealer invoice by id and delivers the invoice DTO to a ResultListener.
 * fetchInvoiceDetails enqueues the request with progress shown, and the callback hides progress
 * before passing the body to onInvoiceResponse. That method unwraps response, then data, then
 * invoice, and throws a ResponseException at the first missing level. The catch turns any such
 * error into an error dialog plus an EmptyResult event under the same tag.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.response.RetailerToDealerInvoiceDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceDetailsResponseData;

import app.dashboard.ApiClientProvider;
import api.RetailerToDealerInvoiceApi;
import common.UiHelper;
import exception.ResponseException;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvoiceDetailsLoader extends BasePresenter {
    public static Integer tag = InvoiceDetailsLoader.class.getName().hashCode();

    public InvoiceDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * invoice response
     *
     * @param response response
     */
    private void onInvoiceResponse(RetailerToDealerInvoiceDetailsResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerInvoiceDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // The listener receives only the invoice DTO, so a missing invoice inside otherwise
            // valid data is reported as an error.
            RetailerToDealerInvoiceDTO invoice = data.getRetailerToDealerInvoice();
            if (invoice == null) {
                throw new ResponseException(errorContext, "Details");
            }
            // triggers listener
            if (listener != null) {
                listener.onResult(new ResultEvent(invoice, tag));
            }
        } catch (Exception e) {
            // show error dialog
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // trigger listener with empty result
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }
        }
    }

    /**
     * fetch invoice
     *
     * @param invoiceId invoice id
     */
    public void fetchInvoiceDetails(
            Long invoiceId
    ){
        // Fetching invoice details from server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToDealerInvoiceApi api = client.create(RetailerToDealerInvoiceApi.class);
        // invoiceId is not checked for null here; it goes straight to the API method.
        Call<RetailerToDealerInvoiceDetailsResponse> call = api.getRetailerToDealerInvoiceDetails(invoiceId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToDealerInvoiceDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure hides progress and sends an EmptyResult, with no dialog
                // raised from this class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerInvoiceDetailsResponse> response) {
                hideProgress();
                onInvoiceResponse(response.body());
            }
        });

    }
}
