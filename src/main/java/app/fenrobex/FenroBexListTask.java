/*
 * Loads FenroBexDTO records that match an optional OrderSearch filter and reports the list to the
 * listener. setFilter stores the filter. fetchList then copies the filter's fields into a
 * SearchCriteriaDTO, registers the call with addCall and enqueues it through ApiCallback.
 * onSuccess passes the body to handleListResponse. The listener receives either the list or an
 * EmptyResult, both under taskTag.
 */
package app.fenrobex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexListResponseData;


import app.dashboard.ApiClientProvider;

import api.FenroBexService;

import exception.ResponseException;

import java.util.Collections;
import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.filter.OrderSearch;

import common.ValueUtils;
import common.DateUtils;
import common.UiHelper;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FenroBexListTask extends BasePresenter {
    public static Integer taskTag = FenroBexListTask.class.getName().hashCode();
    /**
     * Read only inside fetchList, so it must be set before that call. Changing it later affects
     * only the next fetch.
     */
    private OrderSearch filter;

    public FenroBexListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * On any error this shows a dialog through UiHelper and also sends an EmptyResult, so the
     * listener hears back even when the response is unusable. An empty but non-null list is
     * delivered unchanged.
     */
    private void handleListResponse(FenroBexListResponse response) {
        try {
            checkResponse(response);
            FenroBexListResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            List<FenroBexDTO> secondaryOrders = data.getContent();
            if (secondaryOrders == null) {
                throw new ResponseException(errorContext, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(secondaryOrders, taskTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
            }
        }
    }

    public void fetchList() {
        Retrofit client = ApiClientProvider.get(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // With no filter, only the active flag is set. The filter's generic fields map as follows:
        // name becomes the approve filter, code the order type, active the completion flag,
        // enabled the subordinates-only flag and id the user id. The description is parsed into a
        // payment type.
        if(filter != null) {
            searchCriteria.setApproveFilter(filter.getName());
            searchCriteria.setOrderType(filter.getCode());
            searchCriteria.setIsComplete(filter.getActive());
            if(filter.getDistributor() != null) {
                searchCriteria.setDistributorId(filter.getDistributor().getId());
            }
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if(filter.getMarket() != null) {
                // A chosen market is sent as a one-element id list. With no market, that field
                // stays unset.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            searchCriteria.setPaymentType(ValueUtils.parsePaymentType(filter.getDescription()));
            searchCriteria.setSubordinatesOnly(filter.getEnabled());
            searchCriteria.setUserId(filter.getId());
        }
        Call<FenroBexListResponse> call =
                client.create(FenroBexService.class).list(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<FenroBexListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Failure sends an EmptyResult and shows no dialog from this class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
                }
            }

            @Override
            public void onSuccess(Response<FenroBexListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

    public void setFilter(OrderSearch filter) {
        this.filter = filter;
    }
}
