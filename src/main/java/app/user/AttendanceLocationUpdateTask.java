/*
 * Sends an attendance location update to the server and reports whether it was accepted.
 * updateAttendanceLocation posts the caller's request DTO through UserApi and shows progress while
 * the call runs. The callback hides progress and routes a received body to deliverUpdateResult.
 * The listener receives either true tagged with requestId, or an EmptyResult for a network
 * failure, a malformed body or a server-side refusal.
 */
package app.user;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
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

public class AttendanceLocationUpdateTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = AttendanceLocationUpdateTask.class.getName().hashCode();

    public AttendanceLocationUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A success event only ever carries true, because a false flag is turned into a
     * ResponseException. A refusal therefore reaches the listener like any other error: an
     * EmptyResult, after an error dialog is shown.
     */
    private void deliverUpdateResult(BaseSuccessResponse response) {
        try {
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new ResponseException(this.errorContext, "Data");
            boolean success = data.getSuccess();
            if (!success) throw new ResponseException(this.errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(success, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    /**
     * The request DTO is forwarded unchanged; this method does no checking of its own.
     */
    public void updateAttendanceLocation(AttendanceLocationUpdateReqDTO data) {
        Retrofit client = ApiClientProvider.get(context);
        UserApi api = client.create(UserApi.class);
        Call<BaseSuccessResponse> apiCall = api.updateAttendanceLocation(data);
        // Progress is shown before enqueue, and both callbacks hide it as their first step.
        showProgress();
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
                deliverUpdateResult(rp.body());
            }
        });
    }
}
