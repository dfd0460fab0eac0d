/*
 * Fetches a filtered list of engagements from DistributorEngagementApi.list and hands the content
 * list to the ResultListener, tagged with requestId. The filters are presenter state: the date
 * range, approve filter and distributor are set through the setters and read only when loadList
 * builds the SearchCriteriaDTO. So the setters must run before loadList, and their values stay in
 * effect for later calls. Responses pass through handleListResponse, which delivers the list or
 * shows an error dialog and sends an EmptyResult.
 */
package engagement2;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorEngagementListResponse;
import com.dalveno.generic.response.DistributorEngagementListResponseData;

import api.DistributorEngagementApi;

import app.dashboard.ApiClientProvider;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.DateUtils;
import common.UiHelper;


import exception.ResponseException;

import java.util.Calendar;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EngagementListPresenter extends BasePresenter {

    public static Integer requestId = EngagementListPresenter.class.getName().hashCode();
    /**
     * Filter state. Every field starts null and keeps its value until replaced, so a second
     * loadList reuses the previous filters.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private String approveFilter;
    private DistributorDTO distributor;

    public EngagementListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is a valid result and is delivered as it is. Only a null data block or null
     * content raises a ResponseException.
     */
    private void handleListResponse(DistributorEngagementListResponse dto) {
        try {
            checkResponse(dto);
            DistributorEngagementListResponseData result = dto.getData();
            if (result == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            List<EngagementDTO> list = result.getContent();
            if (list == null) {
                throw new ResponseException(this.errorContext, "List");
            }
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    /**
     * Always asks for active entries only. The distributor id is added only when a distributor is
     * set. Dates go through DateUtils.formatDate in the form the API expects.
     */
    public void loadList() {
        Retrofit client = ApiClientProvider.get(context);
        DistributorEngagementApi service = client.create(DistributorEngagementApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        // Passed through unchanged, including null when setApproveFilter was never called.
        criteria.setApproveFilter(approveFilter);
        // Only the distributor's id is sent. Calling setDistributor(null) drops this filter on the
        // next load.
        if (this.distributor != null) criteria.setDistributorId(this.distributor.getId());
        criteria.setFromDate(DateUtils.formatDate(this.fromDate));
        criteria.setToDate(DateUtils.formatDate(this.toDate));
        Call<DistributorEngagementListResponse> call = service.list(criteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<DistributorEngagementListResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network failure hides progress and sends an EmptyResult, with no dialog
                        // from this class.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<DistributorEngagementListResponse> response) {
                        hideProgress();
                        handleListResponse(response.body());
                    }
                });
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }
}
