/*
 * Loads ordered product summaries from the retailer order endpoint and hands the list to a result
 * listener. A caller may set an OrderSearch filter and then calls loadSummaries. That method turns
 * the filter into active-only search criteria, enqueues a single Retrofit call and keeps progress
 * visible until the call ends. On success, handleResponse unwraps the data object to its content
 * list and forwards it under taskId. Errors show a dialog and send an EmptyResult under the same
 * id, and so do network failures.
 */
package ordersummary;

import android.content.Context;

import app.filter.OrderSearch;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponse;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponseData;

import api.RetailerOrderApi;

import common.DateUtils;
import common.UiHelper;


import app.dashboard.ApiClientProvider;

import exception.ResponseException;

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
 * Load order summary task for retailer
 * </p>
 *
 */
public class RetailerOrderSummaryTask extends BasePresenter {

    /**
     * The same value for every instance, derived from the class name, so listeners can match
     * events to this task.
     */
    public static Integer taskId = RetailerOrderSummaryTask.class.getName().hashCode();
    /**
     * Optional; when null the request carries only the active flag.
     */
    private OrderSearch filter;

    public RetailerOrderSummaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Rejects a missing data object or content list with a ResponseException, so the listener
     * never gets null. Any exception, including one thrown by the listener's own onResult, shows a
     * dialog and is followed by an EmptyResult event.
     */
    private void handleResponse(RetailerOrderProductSummaryListResponse response) {
        try {
            checkResponse(response);
            RetailerOrderProductSummaryListResponseData body = response.getData();
            if (body == null) throw new ResponseException(errorContext, "Data");
            List<OrderedProductSummaryDTO> list = body.getContent();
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
     * Load order summary
     * 
     */
    public void loadSummaries() {
        Retrofit apiClient = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (this.filter != null) {
            // Name, code, active and description go into approve filter, order type, completion
            // flag and payment type. The start and end dates are formatted by
            // DateUtils.formatDate.
            criteria.setApproveFilter(this.filter.getName());
            criteria.setOrderType(this.filter.getCode());
            criteria.setIsComplete(this.filter.getActive());
            criteria.setFromDate(DateUtils.formatDate(this.filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(this.filter.getEndDate()));
            // Each related object is null-checked before its id is read, and the single market id
            // is sent as a one-element list.
            if (this.filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            criteria.setPaymentType(this.filter.getDescription());
            if (this.filter.getDistributor() != null)
                criteria.setDistributorId(this.filter.getDistributor().getId());
            if (this.filter.getCustomer() != null)
                criteria.setCustomerId(this.filter.getCustomer().getId());
        }
        Call<RetailerOrderProductSummaryListResponse> call =
                apiClient.create(RetailerOrderApi.class).getRetailerOrderProductSummary(criteria);
        // Shown here and hidden in both onFailure and onSuccess.
        showProgress();
        addCall(call);
        ApiCallback<RetailerOrderProductSummaryListResponse> callback =
                new ApiCallback<RetailerOrderProductSummaryListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                        }
                    }

                    @Override
                    public void onSuccess(
                            Response<RetailerOrderProductSummaryListResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                };
        call.enqueue(callback);
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(OrderSearch filter) {
        // Used when loadSummaries is next called, since the criteria are rebuilt on every call.
        this.filter = filter;
    }
}
