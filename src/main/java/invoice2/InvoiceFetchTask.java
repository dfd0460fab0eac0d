/*
 * Asks the server to create an invoice from an order and reports the new invoice id to the
 * listener. createFromOrder shows progress, registers the call with the base presenter and
 * enqueues it. Both callbacks hide progress first. A failure sends an EmptyResult. A success goes
 * to handleResponse, which validates the body and then sends either the id or an EmptyResult.
 * setProgress stores optional counters that showProgress reads, so it must be called before
 * createFromOrder.
 */
package invoice2;

import android.app.ProgressDialog;
import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


import app.dashboard.ApiClientProvider;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import api.CustomerInvoiceApi;

import common.UiHelper;
import retrofit2.Call;
import retrofit2.Response;

public class InvoiceFetchTask extends BasePresenter {

    /**
     * Tags every event this task sends, so a listener shared by several tasks can tell which task
     * answered.
     */
    public static Integer requestId = InvoiceFetchTask.class.getName().hashCode();

    private Integer currentIndex;
    private Integer totalCount;

    public InvoiceFetchTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception from these checks, including the ResponseException for missing data or a
     * missing id, is caught below. So whenever the listener is set, it gets exactly one event:
     * either the id or an EmptyResult.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            Long invoiceId = data.getId();
            if (invoiceId == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(invoiceId, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            // An EmptyResult is how the listener learns that the request failed, after the error
            // dialog has shown the exception message.
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void createFromOrder(Long orderId) {
        CustomerInvoiceApi api = ApiClientProvider.get(context).create(CustomerInvoiceApi.class);
        Call<BaseAddResponse> call = api.createInvoiceFromOrder(orderId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Chainable, e.g. setProgress(2, 5).createFromOrder(id) puts 2 and 5 in the dialog text.
     */
    public InvoiceFetchTask setProgress(Integer currentIndex, Integer totalCount) {
        // These values stay on the instance, so later calls on the same object reuse them until
        // they are reset.
        this.currentIndex = currentIndex;
        this.totalCount = totalCount;
        return this;
    }

    // Shows "m of n" progress when both values are set, else the default dialog.
    @Override
    protected void showProgress() {
        // Both dialog variants depend on isProgressEnabled. The counter text is used only when
        // both values are non-null; if only one is set, the base dialog is shown instead. The
        // custom dialog has an empty title, is indeterminate and cannot be cancelled.
        if (isProgressEnabled()) {
            if ((currentIndex != null) && (totalCount != null)) {
                progressDialog = ProgressDialog.show(context, "",
                        context.getResources().getString(R.string.creating_invoice_m_of_n, currentIndex, totalCount), true, false);
            } else {
                super.showProgress();
            }
        }
    }
}
