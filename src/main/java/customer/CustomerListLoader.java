/*
 * Requests one page of active customers, optionally limited to one approval state, through
 * CustomerApi, with progress shown. A valid page reaches the listener as a ResultEvent under tag.
 * A network failure, a failed check, missing data or missing content delivers an EmptyResult under
 * the same tag, and response errors also show an error dialog. The page number and size come from
 * BasePresenter fields, which are read at each loadList call.
 */
package customer;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerListResponse;
import com.dalveno.generic.response.CustomerListResponseData;

import api.CustomerApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.UiHelper;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads one page of active customers per loadList call. The listener gets the page
 * (CustomerListResponseData), or an EmptyResult on failure, under tag.
 */
public class CustomerListLoader extends BasePresenter {
    /**
     * The tag is static and shared by every instance, so listeners can tell this loader's events
     * apart from others.
     */
    public static Integer tag = CustomerListLoader.class.getName().hashCode();
    /**
     * Read only when loadList builds the criteria, so it must be set before that call.
     */
    private String approveFilter;

    public CustomerListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /** Lists only the customers in this approval state (e.g. PENDING); null lists them all. */
    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void loadList() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setApproveFilter(approveFilter);
        // The paging values are inherited fields, read at call time.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Call<CustomerListResponse> call = ApiClientProvider.get(context).create(CustomerApi.class).listCustomers(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CustomerListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Network failures show no dialog here, but the listener still gets an
                // EmptyResult.
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<CustomerListResponse> response) {
                hideProgress();
                // A null body also ends in the catch below: either checkResponse rejects it or
                // getData throws.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(CustomerListResponse response) {
        try {
            checkResponse(response);
            CustomerListResponseData data = response.getData();
            // The "Data" and "List" labels tell which part of the response was missing.
            if (data == null) throw new ResponseException(errorContext, "Data");
            if (data.getContent() == null) throw new ResponseException(errorContext, "List");
            if (listener != null) listener.onResult(new ResultEvent(data, tag));
        } catch (Exception e) {
            // The error dialog comes first, then an EmptyResult, so the listener is answered on
            // every path.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
        }
    }
}
