/*
 * Loads market product target entries from the primaryTeltaFen endpoint and passes the list to a
 * result listener. Callers may set a SolnoToObservable filter and then call loadTargets. That
 * method turns the filter's date into a year and a month, adds the optional SolnoTo and market
 * ids, and enqueues one call while progress is shown. On success, handleResponse unwraps the data
 * object to its content list. A failed check or a network failure ends in an EmptyResult under
 * taskId.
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
 * Load market target primary task
 * </p>
 *
 */
public class VelviRenCountTask extends BasePresenter {

    /**
     * Derived from the class name, so it stays the same for every instance, and events from this
     * task can be told apart by their id.
     */
    public static Integer taskId = VelviRenCountTask.class.getName().hashCode();
    /**
     * Null leaves the criteria empty: not even an active flag is set in this task.
     */
    private SolnoToObservable filter;

    public VelviRenCountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data object or content list raises a ResponseException, so only a non-null list
     * reaches the listener. An exception from the listener's own onResult is caught too, and it is
     * followed by an EmptyResult.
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
            // The filter's date must be set whenever a filter is, because it is read without a
            // null check.
            criteria.setYear(this.filter.getDate().get(Calendar.YEAR));
            // Calendar.MONTH counts from zero, so one is added. For a March date, Calendar.MONTH
            // gives 2 and the criteria send 3.
            criteria.setMonth(this.filter.getDate().get(Calendar.MONTH) + 1);
            // The SolnoTo and market objects are optional. The market id is sent as a one-element
            // list.
            if (this.filter.getSolnoTo() != null)
                criteria.setSolnoToId(this.filter.getSolnoTo().getId());
            if (this.filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
        }
        Call<MarketProductTargetListResponse> call = apiClient.create(MarketProductTargetApi.class)
                .primaryTeltaFen(criteria);
        // Progress is shown before the call is enqueued and hidden in both callback branches.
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
        // Read when loadTargets is next called. The criteria are rebuilt on every call.
        this.filter = filter;
    }
}
