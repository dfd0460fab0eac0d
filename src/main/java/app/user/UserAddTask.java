/*
 * Creates a user on the server and returns the server's add-response data to a ResultListener.
 * addUser skips null input, then sends the UserDTO through UserApi while progress is shown. The
 * success callback hands the body to deliverAddResult. The listener gets either the
 * BaseAddResponseData or an EmptyResult, both tagged with requestId.
 */
package app.user;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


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

public class UserAddTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = UserAddTask.class.getName().hashCode();

    public UserAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only the presence of the data block is checked. Its contents are passed on untouched, so the
     * listener reads whatever the server returned from it directly.
     */
    private void deliverAddResult(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ResponseException(this.errorContext, "Data");
            if (listener != null) listener.onResult(new ResultEvent(data, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void addUser(UserDTO user) {
        // A null user returns silently: no request is sent, no progress is shown and no event is
        // posted, so a listener waiting on requestId hears nothing.
        if (user == null) return;
        Retrofit client = ApiClientProvider.get(context);
        UserApi api = client.create(UserApi.class);
        Call<BaseAddResponse> apiCall = api.add(user);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // This branch posts an EmptyResult without showing a dialog itself, unlike
                // deliverAddResult does for a bad body.
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> rp) {
                hideProgress();
                deliverAddResult(rp.body());
            }
        });
    }

}
