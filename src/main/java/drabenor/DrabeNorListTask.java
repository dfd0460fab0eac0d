/*
 * Loads a list of active DrabeNor records, optionally narrowed by a CustomerDealerFilter, and
 * reports the list data to the listener under taskId. setFilter only stores the filter; load reads
 * it on each call and copies its parts into a fresh SearchCriteriaDTO. The call flow is shared
 * with the other tasks: show progress, register the call, enqueue, then handleResponse checks the
 * data block and its content. Failures and invalid bodies show an error dialog, except transport
 * failures, and report an EmptyResult.
 */
package drabenor;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DrabeNorListResponse;
import com.dalveno.generic.response.DrabeNorListResponseData;

import api.DrabeNorService;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.dashboard.ApiClientProvider;

import common.DateUtils;
import common.UiHelper;

import exception.ResponseException;

import app.filter.CustomerDealerFilter;

import java.util.Collections;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;


public class DrabeNorListTask extends BasePresenter {
    /**
     * One id per class, from the class name's hash, shared by every instance.
     */
    public static Integer taskId = DrabeNorListTask.class.getName().hashCode();
    /**
     * Null until setFilter is called; while null, load sends only the active criterion.
     */
    private CustomerDealerFilter filter;

    public DrabeNorListTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void load() {
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Set on every request, with or without a filter, so only active records are asked for.
        searchCriteriaDTO.setActive(true);
        if (filter != null) {
            if (filter.getDealer() != null) {
                searchCriteriaDTO.setDealerId(filter.getDealer().getId());
            }
            if (filter.getDistributor() != null) {
                searchCriteriaDTO.setDistributorId(filter.getDistributor().getId());
            }
            // Unlike the dealer, distributor and market, the name and both dates are copied
            // without a null check; what formatDate gives for a null date depends on DateUtils.
            searchCriteriaDTO.setApproveFilter(filter.getName());
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // A single market becomes a one-element immutable list, e.g. market id 7 gives
                // [7].
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        Retrofit retrofitClient = ApiClientProvider.get(context);
        DrabeNorService service = retrofitClient.create(DrabeNorService.class);
        Call<DrabeNorListResponse> call = service.list(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DrabeNorListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                DrabeNorListTask.this.hideProgress();
                if (DrabeNorListTask.this.listener != null) {
                    DrabeNorListTask.this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<DrabeNorListResponse> response) {
                DrabeNorListTask.this.hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(DrabeNorListResponse response) {
        try {
            checkResponse(response);
            DrabeNorListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            // Only a null content is rejected; an empty list passes and is reported as a success.
            if (data.getContent() == null) {
                throw new ResponseException(this.errorContext, "Details");
            }
            if (listener != null) {
                // The data wrapper, not its content, is passed, so listeners call getContent
                // themselves.
                listener.onResult(new ResultEvent(data, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }

    /**
     * Takes effect on the next load; it does not reload by itself.
     */
    public void setFilter(CustomerDealerFilter filter) {
        this.filter = filter;
    }
}
