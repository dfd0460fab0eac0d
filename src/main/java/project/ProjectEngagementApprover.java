/*
 * Sends an approve or reject decision for a project engagement and reports it. approve wraps the
 * id and the flag in an ApproveDisapproveDTO, shows progress, registers the call and enqueues it.
 * A network failure only sends an EmptyResult, while a response that fails the checks also shows
 * an error dialog first.
 */
package project;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;

import api.ProjectEngagementApi;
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
 * Approves or rejects a project engagement (POST projectEngagement/approve); success hands back
 * the requested state.
 */
public class ProjectEngagementApprover extends BasePresenter {
    public static Integer requestId = ProjectEngagementApprover.class.getName().hashCode();

    public ProjectEngagementApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void approve(Long engagementId, Boolean approved) {
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        // Neither argument is checked for null; both go into the DTO as given.
        dto.setId(engagementId);
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> call = ApiClientProvider.get(context).create(ProjectEngagementApi.class).approveProjectEngagement(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // No dialog on this path, unlike a failed check in onSuccess.
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                try {
                    // response.body() is read again on the next line; if it is null, the catch
                    // still runs and the listener gets an EmptyResult.
                    checkResponse(response.body());
                    BaseApproveResponseData data = response.body().getData();
                    if (data == null) throw new ResponseException(errorContext, "Data");
                    // Only an explicit TRUE counts as success; null or FALSE is reported as
                    // "Details".
                    if (!Boolean.TRUE.equals(data.getSuccess())) throw new ResponseException(errorContext, "Details");
                    // The listener receives the approved flag from the request, not a value read
                    // from the response.
                    if (listener != null) listener.onResult(new ResultEvent(approved, requestId));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
                }
            }
        });
    }
}
