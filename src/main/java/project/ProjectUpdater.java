/*
 * Sends a project to SiteService's updateLocation endpoint and reports the site id from the reply
 * to a ResultListener. updateProject passes its argument to the request unchanged. The callback
 * hides progress and routes the reply through handleUpdateResponse, which sends the id or, on any
 * failure, an EmptyResult.
 */
package project;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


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

public class ProjectUpdater extends BasePresenter {
    public static Integer tag = ProjectUpdater.class.getName().hashCode();

    public ProjectUpdater(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void updateProject(ProjectDTO project) {
        // The request is built in one chained expression. showProgress follows it, and both
        // callback branches hide progress again.
        Call<BaseAddResponse> call = ApiClientProvider.get(context)
                .create(SiteService.class)
                .updateLocation(project);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (ProjectUpdater.this.listener != null) {
                    ProjectUpdater.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse data = response.body();
                handleUpdateResponse(data);
            }
        });
    }

    /**
     * Success needs a non-null data block that holds an id, and that id is forwarded as a Long.
     * Every other outcome, including an exception from checkResponse, ends in an error dialog plus
     * an EmptyResult.
     */
    private void handleUpdateResponse(final BaseAddResponse data) {
        try {
            checkResponse(data);
            final BaseAddResponseData responseData = data.getData();
            if (responseData == null) {
                throw new ResponseException(errorContext, "Data");
            }
            Long siteId = responseData.getId();
            if(siteId==null){
                throw new ResponseException(errorContext, "Details");
            }
            if(listener!=null) {listener.onResult(new ResultEvent(siteId,tag));}
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener!=null) {listener.onResult(new ResultEvent(new EmptyResult(), tag));}
        }
    }
}
