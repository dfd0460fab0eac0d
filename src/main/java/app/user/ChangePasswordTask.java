/*
 * Submits a password change and tells a ResultListener whether the server accepted it.
 * changePassword sends the DTO through UserApi, shows progress and enqueues the call. On success
 * the body goes to deliverPasswordResult; on failure an EmptyResult is posted directly. While the
 * listener is not null, every outcome reaches it as one ResultEvent tagged with requestId.
 */
package app.user;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;


import app.dashboard.ApiClientProvider;

import api.UserApi;

import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.BasePresenter;

import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangePasswordTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = ChangePasswordTask.class.getName().hashCode();

    public ChangePasswordTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Requires a valid response, a data block and a true success flag, in that order. Failing any
     * step shows an error dialog with the exception message and posts an EmptyResult instead of a
     * boolean.
     */
    private void deliverPasswordResult(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new ResponseException(this.errorContext, "Data");
            boolean success = data.getSuccess();
            if (!success) throw new ResponseException(this.errorContext, "Details");
            // success is always true at this point, so the event tells the listener only that the
            // change went through, by carrying a boolean rather than an EmptyResult.
            if (listener != null) listener.onResult(new ResultEvent(success, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void changePassword(ChangePasswordDTO changePassword) {
        Retrofit client = ApiClientProvider.get(context);
        UserApi api = client.create(UserApi.class);
        Call<BaseSuccessResponse> apiCall = api.changePassword(changePassword);
        showProgress();
        // Registering the call before enqueue means the presenter already holds it when the
        // request starts.
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> rp) {
                hideProgress();
                deliverPasswordResult(rp.body());
            }
        });
    }

}
