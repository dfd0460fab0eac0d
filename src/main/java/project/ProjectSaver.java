/*
 * Adds a project through SiteService's add endpoint and reports the new site id to a
 * ResultListener. Once the request is enqueued, the callback hides progress. On failure it sends
 * an EmptyResult; otherwise handleSaveResponse checks the reply and sends the id.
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

public class ProjectSaver extends BasePresenter {
    public static Integer tag = ProjectSaver.class.getName().hashCode();

    public ProjectSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void saveProject(ProjectDTO project) {
        // A null project returns at once: no request is made, no progress indicator appears and no
        // event reaches the listener, so a caller waiting on a result gets nothing for null.
        if(project==null){return;}
        Call<BaseAddResponse> call = ApiClientProvider.get(context)
                .create(SiteService.class)
                .add(project);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (ProjectSaver.this.listener != null) {
                    ProjectSaver.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse data = response.body();
                handleSaveResponse(data);
            }
        });
    }

    /**
     * The id is the only field read from the reply; a missing data block or id shows an error
     * dialog, and the listener gets an EmptyResult with the same tag.
     */
    private void handleSaveResponse(final BaseAddResponse data) {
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
