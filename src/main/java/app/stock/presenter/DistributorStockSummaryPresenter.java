/*
 * Fetches a stock summary grouped by product and product group for the filter given through
 * setFilter, and reports it to a ResultListener. fetchStockSummary builds a SearchCriteriaDTO from
 * the filter and the session's distributor ID, registers and enqueues the call, and sends a
 * successful response into onStockSummaryResponse. Both the failure callback and a response that
 * fails the checks send an EmptyResult tagged with requestId, so the listener hears back in those
 * cases as well as on success.
 */
package app.stock.presenter;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorStockSummaryByProductAndGroupResponse;
import com.dalveno.generic.response.DistributorStockSummaryByProductAndGroupResponseData;

import api.DistributorStockApi;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.DateUtils;
import common.UiHelper;


import app.dashboard.ApiClientProvider;
import app.dashboard.UserSessionStore;

import exception.ResponseException;

import app.filter.ProductDateFilter;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DistributorStockSummaryPresenter extends BasePresenter {

    /**
     * Class-name hash used to tag every ResultEvent from this presenter, including the EmptyResult
     * events.
     */
    public static Integer requestId = DistributorStockSummaryPresenter.class.getName().hashCode();
    /**
     * 日付別商品フィルタ
     */
    private ProductDateFilter filter;

    public DistributorStockSummaryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Once data and its content list are both non-null, this delivers the whole data object rather
     * than just the list. On any exception it shows an error dialog and then sends an EmptyResult.
     */
    private void onStockSummaryResponse(DistributorStockSummaryByProductAndGroupResponse response) {
        try {
            checkResponse(response);

            DistributorStockSummaryByProductAndGroupResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            if (data.getContent() == null) {
                throw new ResponseException(errorContext, "List");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }
        }
    }

    public void fetchStockSummary() {
        Retrofit apiClient = ApiClientProvider.get(context);

        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        // With no filter the criteria stays empty, with no distributor ID, product or dates. With
        // a filter, the product ID is set only when a product is chosen.
        if (filter != null) {
            if(filter.getProduct() != null) {
                criteriaDTO.setProductId(filter.getProduct().getId());
            }
            criteriaDTO.setDistributorId(UserSessionStore.getDistributorId(context));
            criteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
        }
        // The criteria is built fresh on each fetch, so a later setFilter does not change a
        // request already sent.
        Call<DistributorStockSummaryByProductAndGroupResponse> call = apiClient.create(DistributorStockApi.class).getStockSummaryByProductAndGroup(criteriaDTO);

        showProgress();
        // The call is registered with the base presenter before it is enqueued.
        addCall(call);
        call.enqueue(new ApiCallback<DistributorStockSummaryByProductAndGroupResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<DistributorStockSummaryByProductAndGroupResponse> response) {
                hideProgress();
                onStockSummaryResponse(response.body());
            }
        });
    }

    public void setFilter(ProductDateFilter filter) {
        this.filter = filter;
    }
}
