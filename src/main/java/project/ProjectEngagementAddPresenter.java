/*
 * Adds a project engagement on the server and reports the new id. addEngagement builds and
 * enqueues the call, with progress shown and the call registered through addCall. A network
 * failure goes straight to the listener without a dialog. A received response is checked in
 * handleResponse, which shows an error dialog before it sends an EmptyResult.
 */
package project;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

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
 * Sends a project engagement (POST projectEngagement/add); the listener gets the new id, or an
 * EmptyResult, which carries the failure's message only when the call itself failed.
 */
public class ProjectEngagementAddPresenter extends BasePresenter {
    public static Integer requestId = ProjectEngagementAddPresenter.class.getName().hashCode();

    public ProjectEngagementAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void addEngagement(EngagementDTO engagement) {
        // A null engagement returns without making a call, so the listener gets no event.
        if (engagement == null) return;
        Call<BaseAddResponse> call = ApiClientProvider.get(context).create(ProjectEngagementApi.class).addProjectEngagement(engagement);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                EmptyResult result = new EmptyResult();
                result.setMessage(throwable.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(result, requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The checks run in order: checkResponse, then a missing data block ("Data"), then a missing
     * id ("Details"). The first failure, or a null body reaching getData, ends in the catch.
     */
    private void handleResponse(BaseAddResponse body) {
        try {
            checkResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            if (data.getId() == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(data.getId(), requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // This EmptyResult carries no message; the reason appears only in the dialog.
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }
}
