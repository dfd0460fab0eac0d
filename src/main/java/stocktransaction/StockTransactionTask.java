/*
 * Sends a distributor stock adjustment to DistributorStockApi and reports the outcome to the
 * listener tagged with requestId. Unlike the other tasks, a network failure also shows an error
 * dialog with the throwable's message. On success, handleResponse forwards the whole response
 * instead of an extracted field.
 */
package stocktransaction;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.response.BaseAddResponse;


import app.dashboard.ApiClientProvider;

import api.DistributorStockApi;

import common.UiHelper;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StockTransactionTask extends BasePresenter {

    public static Integer requestId = StockTransactionTask.class.getName().hashCode();

    public StockTransactionTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            if (response.getData() == null) throw new ResponseException(errorContext, "Data");
            // The full response object is passed on, so the listener reads the created record from
            // it.
            if (listener != null) listener.onResult(new ResultEvent(response, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void submitTransaction(DistributorStockTransactionDTO transaction) {
        // A null transaction returns without a request, a dialog or any listener event.
        if (transaction == null) return;
        Retrofit client = ApiClientProvider.get(context);

        Call<BaseAddResponse> call = client.create(DistributorStockApi.class).adjustDistributorStock(transaction);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // The dialog text comes straight from the throwable's message, then the listener
                // receives an EmptyResult.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
