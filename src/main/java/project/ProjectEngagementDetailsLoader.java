/*
 * Fetches one project engagement by id and passes the loaded EngagementDTO to the listener. load
 * builds the Retrofit call from the given engagement's id, shows progress, registers the call and
 * enqueues it. The callback hides progress, then either forwards the engagement from the response
 * or sends an EmptyResult. An error dialog appears only when a received response fails the checks.
 */
package project;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;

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
 * Loads one project engagement (GET projectEngagement/{id}) and hands it to the listener.
 */
public class ProjectEngagementDetailsLoader extends BasePresenter {
    public static Integer requestId = ProjectEngagementDetailsLoader.class.getName().hashCode();

    public ProjectEngagementDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(EngagementDTO engagement) {
        // Without an engagement or an id, no request is made and the listener gets no event.
        if (engagement == null || engagement.getId() == null) return;
        Call<EngagementDetailsResponse> call = ApiClientProvider.get(context).create(ProjectEngagementApi.class).getEngagementDetails(engagement.getId());
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<EngagementDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<EngagementDetailsResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    // A missing data block and a missing engagement are raised as two separate
                    // reasons, "Data" and "Details", for the catch below.
                    if (response.body().getData() == null) throw new ResponseException(errorContext, "Data");
                    // The listener gets the engagement object from the response; the one passed to
                    // load is left unchanged.
                    EngagementDTO result = response.body().getData().getEngagement();
                    if (result == null) throw new ResponseException(errorContext, "Details");
                    if (listener != null) listener.onResult(new ResultEvent(result, requestId));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
                }
            }
        });
    }
}
