/*
 * Loads market product target entries from the secondaryTeltaFen endpoint and passes the list to a
 * result listener. Callers may set a SolnoToObservable filter before calling loadTargets. That
 * method takes a year, a month and the optional SolnoTo and market ids from the filter, then
 * enqueues one call with progress shown. On success, handleResponse unwraps the data object down
 * to its content list. A failed check or a network failure sends an EmptyResult under taskId
 * instead.
 */
package velviren;

import android.content.Context;

import app.filter.SolnoToObservable;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.MarketProductTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;
import com.dalveno.generic.response.MarketProductTargetListResponseData;

import app.target.api.MarketProductTargetApi;

import common.UiHelper;


import app.dashboard.ApiClientProvider;

import exception.ResponseException;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 
 * <p>
 * Load market target summary task
 * </p>
 *
 */
public class VelviRenSummaryTask extends BasePresenter {

    /**
     * Derived from the class name, so all instances tag their events with the same id and a
     * listener can recognise this task's results.
     */
    public static Integer taskId = VelviRenSummaryTask.class.getName().hashCode();
    /**
     * When null, no criteria fields are set at all.
     */
    private SolnoToObservable filter;

    public VelviRenSummaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Throws on a missing data object or content list, so the listener gets either a non-null list
     * or, after an error dialog, an EmptyResult. An exception from the listener's own onResult
     * also triggers that fallback.
     */
    private void handleResponse(MarketProductTargetListResponse response) {
        try {
            checkResponse(response);
            MarketProductTargetListResponseData body = response.getData();
            if (body == null) throw new ResponseException(errorContext, "Data");
            List<MarketProductTeltaFenDTO> list = body.getContent();
            if (list == null) throw new ResponseException(errorContext, "List");
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(list, taskId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }

    /**
     * Load targets
     */
    public void loadTargets() {
        Retrofit apiClient = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (this.filter != null) {
            // Whenever a filter is set, its date has to be set too, because it is dereferenced
            // here without a check.
            criteria.setYear(this.filter.getDate().get(Calendar.YEAR));
            // Calendar months are zero-based, so one is added. A December date yields
            // Calendar.MONTH 11, which is sent as 12.
            criteria.setMonth(this.filter.getDate().get(Calendar.MONTH) + 1);
            // The SolnoTo and market objects are each optional, and the market id is sent wrapped
            // in a one-element list.
            if (this.filter.getSolnoTo() != null)
                criteria.setSolnoToId(this.filter.getSolnoTo().getId());
            if (this.filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
        }
        Call<MarketProductTargetListResponse> call = apiClient.create(MarketProductTargetApi.class)
                .secondaryTeltaFen(criteria);
        // Shown before the call is enqueued and hidden in both onFailure and onSuccess.
        showProgress();
        addCall(call);
        ApiCallback<MarketProductTargetListResponse> callback =
                new ApiCallback<MarketProductTargetListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<MarketProductTargetListResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                };
        call.enqueue(callback);
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(SolnoToObservable filter) {
        // Takes effect on the next loadTargets call, since the criteria are built fresh each time.
        this.filter = filter;
    }
}
