/*
 * Sends a retailer-to-dealer delivery challan to the server for approval and reports the outcome
 * to a ResultListener. approveChallan builds the Retrofit call, shows progress, hands the call to
 * the base presenter and enqueues it. The callback hides progress and passes the body to
 * onApproveResponse. That method checks the body and requires a data block whose success flag is
 * true, then emits the whole response. Any failure instead shows a dialog and emits an
 * EmptyResult, so listeners tell the outcome apart by payload type.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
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

public class ChallanApproveTask extends BasePresenter {
    public static Integer tag = DefaultTask.class.getName().hashCode();

    public ChallanApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * approve response
     *
     * @param response response
     */
    private void onApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // A data block with success false is a rejection by the server. The specific failure
            // dialog is shown first, then the throw hands control to the catch, which shows a
            // second dialog with the exception message and sends an EmptyResult.
            if (!data.getSuccess()) {
                showDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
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
     * approve delivery challan
     *
     * @param delivery delivery
     */
    public void approveChallan(
            RetailerToDealerDeliveryChallanDTO delivery
    ){
        // A null challan returns before progress is shown or any request is built, so the listener
        // receives no event at all.
        if (delivery == null) {
            return;
        }
        // Sending approve request to server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToDealerDeliveryApi api = client.create(RetailerToDealerDeliveryApi.class);
        Call<BaseApproveResponse> call = api.approveRetailerToDealerDelivery(delivery);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On a transport failure no dialog is shown here; the listener only gets an
                // EmptyResult under the same tag.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                onApproveResponse(response.body());
            }
        });
    }
}
