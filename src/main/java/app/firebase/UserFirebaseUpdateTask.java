package app.firebase;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import da.b_2;
import da.r_2;
import da.s_2;

import app.dashboard.ApiClientProvider;

import api.UserFirebaseInfoApi;

import common.UiHelper;

import core.ApiCallback;
import core.BasePresenter;
import core.EmptyResult;
import core.ResultEvent;
import core.ResultListener;

/**
 * Sends a user and token pair to the add endpoint. Both setters need to run before
 * sendFirebaseInfo; any field not set goes into the request as null.
 */
public class UserFirebaseUpdateTask extends BasePresenter {
    public static Integer taskTag = UserFirebaseUpdateTask.class.getName().hashCode();
    private UserDTO user;
    private String token;

    public UserFirebaseUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * On success the listener gets the new id. Any exception, including null data or a null id,
     * shows an error dialog and then sends an EmptyResult.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ResponseException(tag, "Data");
            Long id = data.getId();
            // A missing id is treated as a failure even when checkResponse passes.
            if(id == null) {
                throw new ResponseException(tag, "Details");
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

    public void sendFirebaseInfo() {
        s_2 client = ApiClientProvider.getApiClient(context);
        UserFirebaseInfoDTO requestBody = new UserFirebaseInfoDTO();
        requestBody.setUser(user);
        requestBody.setToken(token);
        b_2<BaseAddResponse> call = client.b(UserFirebaseInfoApi.class).add(requestBody);
        registerCall(call);
        call.O(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
                }
            }

            @Override
            public void onResponse(r_2<BaseAddResponse> response) {
                handleUpdateResponse(response.a());
            }
        });
    }

    public void setToken(String token) {
        this.token = token;
    }
}
