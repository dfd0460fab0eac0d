/*
 * Asks the server to cancel a retailer-to-dealer delivery by its id and reports the outcome to a
 * ResultListener. cancelChallan enqueues the call with progress shown, and the callback hides
 * progress before handing the body to onCancelResponse. A response whose data reports success is
 * forwarded whole to the listener. Missing data, a false success flag or any thrown exception
 * leads to an error dialog and an EmptyResult event instead.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;

import app.dashboard.ApiClientProvider;
import api.RetailerToDealerDeliveryApi;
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

public class ChallanCancelTask extends BasePresenter {
    public static Integer tag = ChallanCancelTask.class.getName().hashCode();

    public ChallanCancelTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * cancel response
     *
     * @param response response
     */
    private void onCancelResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // A false success flag shows the cancel-specific dialog, then throws so that the catch
            // also shows the exception message and emits an EmptyResult.
            if (!data.getSuccess()) {
                showDialog(R.string.dialog_title_error, R.string.delivery_cancel_failed);
                throw new ResponseException(errorContext, "Details");
            }
            // trigger listener
            if (listener != null) {
                listener.onResult(new ResultEvent(response, tag));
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
     * cancel delivery challan
     *
     * @param id delivery id
     */
    public void cancelChallan(
            Long id
    ){
        // A null id returns silently, with no progress, no request and no listener event.
        if (id == null) {
            return;
        }
        // Sending cancel request to server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToDealerDeliveryApi api = client.create(RetailerToDealerDeliveryApi.class);
        Call<BaseApproveResponse> call = api.cancelRetailerToDealerDelivery(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failures end with progress hidden and an EmptyResult, and no dialog is
                // shown from this class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                onCancelResponse(response.body());
            }
        });
    }
}
