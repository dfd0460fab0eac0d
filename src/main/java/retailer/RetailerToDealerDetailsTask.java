/*
 * execute builds the details request for one challan id, shows progress, registers the call
 * through addCall and enqueues it. Both callbacks hide progress first. A transport failure reports
 * an EmptyResult without a dialog. A received body goes through handleResponse, which checks it
 * and unwraps the data and the challan. Any problem there shows an error dialog and then reports
 * an EmptyResult. Every outcome reaches the listener under tag.
 */
package retailer;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponse;

import api.RetailerToDealerDeliveryApi;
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
 * Loads one retailer-to-dealer delivery challan; the listener gets it, or an EmptyResult on failure, under tag.
 */
public class RetailerToDealerDetailsTask extends BasePresenter {
    public static Integer tag = RetailerToDealerDetailsTask.class.getName().hashCode();

    public RetailerToDealerDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void execute(Long id) {
        // A null id returns at once: no request, no progress and no callback, so the listener
        // hears nothing.
        if (id == null) return;
        Call<RetailerToDealerDeliveryDetailsResponse> call = ApiClientProvider.get(context).create(RetailerToDealerDeliveryApi.class).getRetailerToDealerDeliveryDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToDealerDeliveryDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryDetailsResponse> response) {
                hideProgress();
                // A null body still ends in the catch block, either through checkResponse or the
                // getData call, so it yields an EmptyResult.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(RetailerToDealerDeliveryDetailsResponse response) {
        try {
            checkResponse(response);
            // Missing data and a missing challan raise ResponseException with different labels, so
            // the error message shows which part was absent.
            if (response.getData() == null) throw new ResponseException(errorContext, "Data");
            RetailerToDealerDeliveryChallanDTO challan = response.getData().getRetailerToDealerDeliveryChallan();
            if (challan == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(challan, tag));
        } catch (Exception e) {
            // The dialog appears for any exception in this block, including those thrown by
            // checkResponse.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
        }
    }
}
