/*
 * Sends a customer returned product to the server for approval and reports the outcome
 * asynchronously. approve builds the Retrofit call, shows progress, registers the call with
 * addCall and enqueues it. The callback hides progress, then either forwards the decision or shows
 * an error dialog and sends an EmptyResult. Every event goes out under APPROVE_EVENT, so one
 * listener can tell this presenter's events from others'.
 */
package nordaria;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseApproveResponse;

import api.CustomerReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.UiHelper;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Approves or rejects a customer returned product; on success the listener gets the decision
 * (Boolean) under APPROVE_EVENT, else an EmptyResult.
 */
public class NordaRiaApprovePresenter extends BasePresenter {
    /**
     * Hash of the fully qualified class name, used as the tag on every ResultEvent this presenter
     * sends.
     */
    public static Integer APPROVE_EVENT = NordaRiaApprovePresenter.class.getName().hashCode();

    public NordaRiaApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void approve(ReturnedProductDTO returnedProduct, Boolean isApproved) {
        // A null product returns before any progress or call, so the listener hears nothing in
        // that case.
        if (returnedProduct == null) return;
        Call<BaseApproveResponse> call =
                ApiClientProvider.get(context).create(CustomerReturnedProductApi.class).approveCustomerReturnedProduct(returnedProduct);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), APPROVE_EVENT));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse body = response.body();
                try {
                    checkResponse(body);
                    if (body.getData() == null) throw new ResponseException(errorContext, "Data");
                    // Only an explicit TRUE counts; a null or FALSE success flag becomes a
                    // ResponseException, which the catch below reports.
                    if (!Boolean.TRUE.equals(body.getData().getSuccess())) throw new ResponseException(errorContext, "Success");
                    // The listener receives the isApproved value the caller passed, not a value
                    // read from the response.
                    if (listener != null) listener.onResult(new ResultEvent(isApproved, APPROVE_EVENT));
                } catch (Exception e) {
                    // Catches ResponseException and also runtime errors such as a null body
                    // reaching getData, so after the dialog the listener still gets an
                    // EmptyResult.
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), APPROVE_EVENT));
                }
            }
        });
    }
}
