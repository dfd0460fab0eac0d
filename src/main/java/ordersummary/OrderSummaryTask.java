/*
 * Loads a list of ordered product summaries from one of four endpoints and passes it to a result
 * listener. An optional OrderSearch filter, set before loadSummaries, is copied field by field
 * into active-only search criteria, and the two boolean arguments choose the endpoint. The call is
 * registered and enqueued. A successful reply is unwrapped by handleResponse down to its content
 * list. Any error during that unwrapping shows a dialog and sends an EmptyResult under taskId, and
 * a network failure sends an EmptyResult as well.
 */
package ordersummary;

import android.content.Context;

import app.filter.OrderSearch;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponseData;

import api.GalriMexService;
import api.RetailerOrderService;
import api.RetailerToGalriMexApi;
import api.FenroBexService;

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
 * Load order summary task
 * </p>
 *
 */
public class OrderSummaryTask extends BasePresenter {

    /**
     * Derived from the class name, so all instances share one id, and the listener can tell these
     * summary events from those of other tasks.
     */
    public static Integer taskId = OrderSummaryTask.class.getName().hashCode();
    /**
     * Null means no filter, in which case only the active flag goes into the criteria.
     */
    private OrderSearch filter;

    public OrderSummaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The data object and its content list are each checked for null, so the listener never
     * receives a null list. An empty list is still passed on as a normal result.
     */
    private void handleResponse(OrderProductSummaryListResponse response) {
        try {
            checkResponse(response);
            OrderProductSummaryListResponseData body = response.getData();
            if (body == null) throw new ResponseException(errorContext, "Data");
            List<OrderedProductSummaryDTO> list = body.getContent();
            if (list == null) throw new ResponseException(errorContext, "List");
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(list, taskId));
            }
        } catch (Exception ex) {
            // Also reached when the listener's own onResult throws, so the listener can then
            // receive a second, empty event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }

    /**
     * Load order summary
     * 
     * @param isPrimary with forDealer the dealer endpoints, alone the retailer order endpoints
     * @param forDealer with isPrimary the dealer endpoints, alone the retailer-to-dealer endpoints
     */
    public void loadSummaries(boolean isPrimary, boolean forDealer) {
        Retrofit apiClient = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (this.filter != null) {
            // The filter's general-purpose fields map onto specific criteria: name to approve
            // filter, code to order type, active to completion and description to payment type.
            criteria.setApproveFilter(this.filter.getName());
            criteria.setOrderType(this.filter.getCode());
            criteria.setIsComplete(this.filter.getActive());
            // Only the two dates are converted, through DateUtils.formatDate, before they are set.
            criteria.setFromDate(DateUtils.formatDate(this.filter.getStartDate()));
            criteria.setToDate(DateUtils.formatDate(this.filter.getEndDate()));
            // Market, distributor and customer are objects, so each is checked for null before its
            // id is read. The single market id is wrapped in a one-element list, because the
            // criteria take a list.
            if (this.filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            criteria.setPaymentType(this.filter.getDescription());
            if (this.filter.getDistributor() != null)
                criteria.setDistributorId(this.filter.getDistributor().getId());
            if (this.filter.getCustomer() != null)
                criteria.setCustomerId(this.filter.getCustomer().getId());
        }
        Call<OrderProductSummaryListResponse> call;
        // Four endpoints share one response type. forDealer with isPrimary uses GalriMexService,
        // and forDealer alone uses RetailerToGalriMexApi. isPrimary alone uses
        // RetailerOrderService, and neither flag uses FenroBexService.
        if (forDealer) {
            if (isPrimary) {
                call = apiClient.create(GalriMexService.class).productSummary(criteria);
            } else {
                call = apiClient.create(RetailerToGalriMexApi.class)
                        .getRetailerToGalriMexProductSummary(criteria);
            }
        } else if (isPrimary) {
            call = apiClient.create(RetailerOrderService.class).productSummary(criteria);
        } else {
            call = apiClient.create(FenroBexService.class).productSummary(criteria);
        }
        // Progress is shown only after the endpoint is chosen, and both callback branches hide it
        // again.
        showProgress();
        addCall(call);
        ApiCallback<OrderProductSummaryListResponse> callback =
                new ApiCallback<OrderProductSummaryListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<OrderProductSummaryListResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                };
        // Asynchronous: the method returns before any result reaches the listener.
        call.enqueue(callback);
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(OrderSearch filter) {
        // Read on each loadSummaries call, because the criteria are rebuilt every time. A change
        // therefore applies to the next load, not to a request already sent.
        this.filter = filter;
    }
}
