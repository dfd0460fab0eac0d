/*
 * Sends a user and a token to UserFirebaseInfoApi.add and reports the id the server returns.
 * setUser and setToken fill two fields, which sendFirebaseInfo copies into a UserFirebaseInfoDTO
 * when it runs. The call is registered with addCall and enqueued through ApiCallback, and
 * onSuccess goes through handleUpdateResponse. The listener receives either the Long id or an
 * EmptyResult under taskTag. No progress indicator is shown around this request.
 */
package app.firebase;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


import app.dashboard.ApiClientProvider;

import api.UserFirebaseInfoApi;

import common.UiHelper;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserFirebaseUpdateTask extends BasePresenter {
    public static Integer taskTag = UserFirebaseUpdateTask.class.getName().hashCode();
    private UserDTO user;
    private String token;

    public UserFirebaseUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An id is required. A missing data wrapper or id throws ResponseException with errorContext.
     * Every error shows a dialog through UiHelper and sends an EmptyResult.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            Long id = data.getId();
            if(id == null) {
                throw new ResponseException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(id, taskTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
            }
        }
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    /**
     * Both fields are read at send time, so setters called afterwards affect only the next send.
     * Unset fields go out as null.
     */
    public void sendFirebaseInfo() {
        Retrofit client = ApiClientProvider.get(context);
        UserFirebaseInfoDTO requestBody = new UserFirebaseInfoDTO();
        requestBody.setUser(user);
        requestBody.setToken(token);
        Call<BaseAddResponse> call = client.create(UserFirebaseInfoApi.class).add(requestBody);
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Failure sends only an EmptyResult, because there is no progress to hide.
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                handleUpdateResponse(response.body());
            }
        });
    }

    public void setToken(String token) {
        this.token = token;
    }
}
