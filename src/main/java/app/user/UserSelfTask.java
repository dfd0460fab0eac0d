/*
 * Requests the user record returned by UserApi.getSelf, which takes no parameters, and hands it to
 * a ResultListener. loadCurrentUser shows progress and enqueues the call, and the success callback
 * passes the body to deliverUserSelf. Either path ends with one ResultEvent tagged with requestId,
 * carrying a UserDTO or an EmptyResult.
 */
package app.user;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;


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

public class UserSelfTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = UserSelfTask.class.getName().hashCode();

    public UserSelfTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unwraps the response in two levels, the data block and then the user. A null at either level
     * becomes a ResponseException. That or any other exception shows an error dialog and posts an
     * EmptyResult.
     */
    private void deliverUserSelf(UserSelfResponse response) {
        try {
            checkResponse(response);
            UserSelfResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            UserDTO user = data.getUser();
            if (user == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(user, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void loadCurrentUser() {
        Retrofit client = ApiClientProvider.get(context);
        UserApi api = client.create(UserApi.class);
        // No search criteria are built, since getSelf takes no arguments.
        Call<UserSelfResponse> apiCall = api.getSelf();

        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<UserSelfResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // Progress is hidden first, so the indicator clears even when no listener is set.
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));

            }

            @Override
            public void onSuccess(Response<UserSelfResponse> response) {
                hideProgress();
                deliverUserSelf(response.body());
            }
        });
    }

}
