/*
 * Fetches a summary of order count, amount and unit covering the current period's start up to now,
 * and passes the resulting OrderCountAmountAndUnitDTO to the listener. fetchSummary builds the two
 * dates, registers the call with addCall and enqueues it through ApiCallback. onSuccess hands the
 * body to handleSummaryResponse. The listener receives either the summary or an EmptyResult, both
 * tagged with taskTag.
 */
package app.fenrobex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrderCountAmountAndUnitDTO;
import com.dalveno.generic.response.OrderCountAmountAndUnitResponse;
import com.dalveno.generic.response.OrderCountAmountAndUnitResponseData;


import app.dashboard.ApiClientProvider;

import api.FenroBexService;

import exception.ResponseException;

import java.util.Calendar;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.DateUtils;
import common.UiHelper;
import retrofit2.Call;
import retrofit2.Response;

public class OrderCountAmountTask extends BasePresenter {
    public static Integer taskTag = OrderCountAmountTask.class.getName().hashCode();

    public OrderCountAmountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data wrapper or summary throws ResponseException with errorContext. Every error
     * shows a dialog through UiHelper and still sends an EmptyResult.
     */
    private void handleSummaryResponse(OrderCountAmountAndUnitResponse response) {
        try {
            checkResponse(response);
            OrderCountAmountAndUnitResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            OrderCountAmountAndUnitDTO summary = data.getSummary();
            if (summary == null) {
                throw new ResponseException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(summary, taskTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
            }
        }
    }

    public void fetchSummary() {
        // Both bounds come from Calendar.getInstance at call time. The start is whatever
        // DateUtils.getPeriodStart gives for the current moment, and the end is the current
        // moment. DateUtils.formatDate formats each one.
        Call<OrderCountAmountAndUnitResponse> call = ApiClientProvider.get(context)
                .create(FenroBexService.class)
                .getOrderCountAmountAndUnit(
                        DateUtils.formatDate(DateUtils.getPeriodStart(Calendar.getInstance())),
                        DateUtils.formatDate(Calendar.getInstance())
                );
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrderCountAmountAndUnitResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Failure only clears progress and sends an EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
                }
            }

            @Override
            public void onSuccess(Response<OrderCountAmountAndUnitResponse> response) {
                hideProgress();
                handleSummaryResponse(response.body());
            }
        });
    }
}
