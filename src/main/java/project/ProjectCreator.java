/*
 * Submits a project through SiteService's edit endpoint and reports the site id the server
 * returns. createProject never skips the request, because a null project is replaced with a blank
 * ProjectDTO. The callback routes the reply through handleCreateResponse. That method sends the id
 * on success and, on any failure, an EmptyResult with the same tag.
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
import retrofit2.Retrofit;

public class ProjectCreator extends BasePresenter {
    public static Integer tag = ProjectCreator.class.getName().hashCode();

    public ProjectCreator(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void createProject(ProjectDTO project) {
        Retrofit client = ApiClientProvider.get(context);
        // Replacing null with an empty DTO means the request is still sent and the listener still
        // receives a tagged event, instead of the method stopping before the call.
        if(project==null) {project=new ProjectDTO();}
        Call<BaseAddResponse> call = client.create(SiteService.class).edit(project);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (ProjectCreator.this.listener != null) {
                    ProjectCreator.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse data = response.body();
                handleCreateResponse(data);
            }
        });
    }

    private void handleCreateResponse(final BaseAddResponse data) {
        try {
            checkResponse(data);
            final BaseAddResponseData responseData = data.getData();
            if (responseData == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // The reply is accepted only if it carries an id; data without one raises an error,
            // shows the dialog and sends an EmptyResult.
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
