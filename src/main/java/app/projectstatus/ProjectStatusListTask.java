/*
 * Fetches the active project statuses from the server and hands them to a ResultListener.
 * loadProjectStatuses builds the search criteria, shows progress, and registers and enqueues the
 * Retrofit call. The callback then hides progress and either posts an EmptyResult on failure or
 * passes the body to deliverProjectStatuses, which validates it and posts the list. While a
 * listener is set, each finished call posts one ResultEvent tagged with requestId.
 */
package app.projectstatus;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectStatusDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectStatusListResponse;
import com.dalveno.generic.response.ProjectStatusListResponseData;


import app.dashboard.ApiClientProvider;

import api.ProjectStatusApi;

import java.util.List;

import base.BasePresenter;
import base.ApiCallback;
import base.EmptyResult;
import base.ResultListener;
import base.ResultEvent;

import common.UiHelper;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProjectStatusListTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = ProjectStatusListTask.class.getName().hashCode();

    public ProjectStatusListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Validates the body in layers: checkResponse, then a non-null data block, then a non-null
     * content list. Any exception thrown along the way lands in the catch, including a
     * NullPointerException from a null body if checkResponse returns. The catch shows an error
     * dialog with the exception message and posts an EmptyResult, so the listener still hears
     * back.
     */
    private void deliverProjectStatuses(ProjectStatusListResponse response) {
        try {
            checkResponse(response);
            ProjectStatusListResponseData data = response.getData();
            if (data == null) throw new ResponseException(this.errorContext, "Data");
            List<ProjectStatusDTO> projectStatuses = data.getContent();
            if (projectStatuses == null) throw new ResponseException(this.errorContext, "List");
            // An empty list is passed on as a success; only a missing list is treated as an error.
            if (listener != null) listener.onResult(new ResultEvent(projectStatuses, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void loadProjectStatuses() {
        Retrofit apiClient = ApiClientProvider.get(context);
        ProjectStatusApi projectStatusApi = apiClient.create(ProjectStatusApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only active statuses are requested, and the response is limited to these four fields.
        searchCriteria.setActive(true);
        searchCriteria.setResponseFields("Id,Name,InitialState,Active");
        Call<ProjectStatusListResponse> apiCall = projectStatusApi.listProjectStatuses(searchCriteria);

        showProgress();
        // The call goes to the inherited addCall before enqueue, so it is registered before any
        // callback can run.
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ProjectStatusListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // A failed call posts the same EmptyResult payload the listener gets for a
                // malformed body, and this branch shows no dialog of its own.
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));

            }

            @Override
            public void onSuccess(Response<ProjectStatusListResponse> response) {
                hideProgress();
                deliverProjectStatuses(response.body());
            }
        });
    }
}
