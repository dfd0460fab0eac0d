/*
 * Sends an approve or disapprove decision for one site and tells a ResultListener the outcome.
 * approveProject stores the requested flag in a field, posts the site id and flag through
 * SiteService, and the callback passes the reply to handleApproveResponse. When the reply's data
 * reports success, the listener receives the stored flag rather than anything taken from the
 * reply. Network failures give only an EmptyResult, while rejected or malformed replies show an
 * error dialog first and then send an EmptyResult.
 */
package project;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;


import exception.ResponseException;

import app.dashboard.ApiClientProvider;

import api.SiteService;

import common.UiHelper;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProjectApprover extends BasePresenter {
    public static Integer tag = ProjectApprover.class.getName().hashCode();
    /**
     * Holds the flag of the latest approveProject call. A second call made before the first reply
     * arrives overwrites it, so the first reply would then report the second flag.
     */
    private Boolean approved;

    public ProjectApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void approveProject(Long siteId, Boolean isApproved) {
        approved = isApproved;
        Retrofit client = ApiClientProvider.get(context);
        ApproveDisapproveDTO approveDisapprove = new ApproveDisapproveDTO();
        approveDisapprove.setId(siteId);
        approveDisapprove.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = client.create(SiteService.class).approve(approveDisapprove);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (ProjectApprover.this.listener != null) {
                    ProjectApprover.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse data = response.body();
                handleApproveResponse(data);
            }
        });
    }

    private void handleApproveResponse(final BaseApproveResponse response) {
        try {
            checkResponse(response);
            final BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // A reply that has data but reports success as false is treated as an error, so the
            // listener gets an EmptyResult rather than the flag.
            if(!data.getSuccess()){
                throw new ResponseException(errorContext, "Details");
            }
            if(listener!=null) {listener.onResult(new ResultEvent(approved, tag));}
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener!=null) {listener.onResult(new ResultEvent(new EmptyResult(), tag));}
        }
    }
}
