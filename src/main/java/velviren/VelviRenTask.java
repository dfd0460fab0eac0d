/*
 * Loads market product target entries from the dealerTeltaFen endpoint and passes the list to a
 * result listener. A caller may set a SolnoToObservable filter and then calls loadTargets. That
 * method derives a year and a month from the filter's date, adds the optional SolnoTo and market
 * ids, and enqueues a single call while progress is visible. On success, handleResponse unwraps
 * the data object to its content list. A failed check or a network failure sends an EmptyResult
 * under taskId.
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
 * Load market target
 * </p>
 *
 */
public class VelviRenTask extends BasePresenter {

    /**
     * Computed from the class name, so it is identical across instances and marks the events this
     * task sends.
     */
    public static Integer taskId = VelviRenTask.class.getName().hashCode();
    /**
     * If null, the criteria go out with no fields set.
     */
    private SolnoToObservable filter;

    public VelviRenTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data object or content list raises a ResponseException, so the listener never
     * receives a null list. Every caught exception, including one from the listener's own
     * onResult, shows a dialog and is followed by an EmptyResult.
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
            // A set filter must carry a date, because getDate is dereferenced directly.
            criteria.setYear(this.filter.getDate().get(Calendar.YEAR));
            // One is added because Calendar.MONTH is zero-based. A January date gives 0, which is
            // sent as 1.
            criteria.setMonth(this.filter.getDate().get(Calendar.MONTH) + 1);
            // The SolnoTo and market objects are optional. The market id becomes a one-element
            // list.
            if (this.filter.getSolnoTo() != null)
                criteria.setSolnoToId(this.filter.getSolnoTo().getId());
            if (this.filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
        }
        Call<MarketProductTargetListResponse> call = apiClient
                .create(MarketProductTargetApi.class).dealerTeltaFen(criteria);
        // Hidden again in both callback branches, so it covers the whole request.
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
        // Read on the next loadTargets call, because the criteria are rebuilt on every call.
        this.filter = filter;
    }
}
