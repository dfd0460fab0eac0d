/*
 * Sends an approve or disapprove decision for one engagement id through
 * DistributorEngagementApi.approve and reports the result to the ResultListener, tagged with
 * requestId. approveOrDisapprove records the flag in the approved field, builds the
 * ApproveDisapproveDTO and queues the call with progress shown. On success, handleApproveResponse
 * checks the body and sends the flag back as the payload. In every other case it sends an
 * EmptyResult.
 */
package engagement2;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;

import api.DistributorEngagementApi;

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
import retrofit2.Retrofit;

public class EngagementApprovePresenter extends BasePresenter {

    public static Integer requestId = EngagementApprovePresenter.class.getName().hashCode();
    /**
     * Holds the flag of the approveOrDisapprove call whose response is being handled. A successful
     * response reports this value back to the listener.
     */
    private Boolean approved;

    public EngagementApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse dto) {
        try {
            checkResponse(dto);
            BaseApproveResponseData result = dto.getData();
            if (result == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            Boolean success = result.getSuccess();
            // The server must confirm success. A false value becomes a ResponseException, so it
            // takes the same dialog-and-EmptyResult path as a missing data block.
            if (!success) {
                throw new ResponseException(this.errorContext, "Details");
            }
            // The payload is the requested flag, not server data. For example,
            // approveOrDisapprove(7L, false) ends with ResultEvent(false, requestId).
            if (listener != null) listener.onResult(new ResultEvent(approved, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void approveOrDisapprove(Long id, Boolean flag) {
        this.approved = flag;
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(id);
        approveDisapproveDTO.setIsApproved(flag);
        Retrofit client = ApiClientProvider.get(context);
        DistributorEngagementApi service = client.create(DistributorEngagementApi.class);
        Call<BaseApproveResponse> call = service.approve(approveDisapproveDTO);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network failure hides progress and sends an EmptyResult with no message
                        // and no dialog from this class.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseApproveResponse> response) {
                        hideProgress();
                        // Restores the field from this call's captured flag. If a second
                        // approveOrDisapprove started before this response arrived, the field
                        // would hold the later flag and the listener would receive the wrong
                        // value.
                        approved = flag;
                        handleApproveResponse(response.body());
                    }
                });
    }
}
