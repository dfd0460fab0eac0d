/*
 * Asks the server to delete a token and reports the server's success value to the listener.
 * deleteFirebaseToken wraps the stored token in a UserFirebaseInfoDTO, shows progress, registers
 * the call with addCall and enqueues it through ApiCallback. onSuccess passes the body to
 * handleApproveResponse. The listener receives either the success value or an EmptyResult, tagged
 * with taskTag.
 */
package app.firebase;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;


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

/**
 * Deletes a token on the server through the deleteToken endpoint. Only the token goes into the
 * request body, so setToken must run before deleteFirebaseToken.
 */
public class FirebaseApprovalTask extends BasePresenter {
    public static Integer taskTag = FirebaseApprovalTask.class.getName().hashCode();

    /**
     * Read only when deleteFirebaseToken builds the request. It is null if setToken was never
     * called.
     */
    String token;

    public FirebaseApprovalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Sends data.getSuccess() as the result. An exception from checkResponse, or from reading the
     * data, shows an error dialog and sends an EmptyResult instead.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData data = response.getData();
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getSuccess(), taskTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
            }
        }
    }

    public void deleteFirebaseToken() {
        Retrofit client = ApiClientProvider.get(context);
        UserFirebaseInfoDTO requestBody = new UserFirebaseInfoDTO();
        requestBody.setToken(token);
        Call<BaseApproveResponse> call = client.create(UserFirebaseInfoApi.class).deleteToken(requestBody);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Failure clears progress and sends an EmptyResult, with no dialog from this
                // class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), taskTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });
    }


    public void setToken(String token) {
        this.token = token;
    }
}
