/*
 * Submits one attendance through the AttendanceApi add call and reports the server's new id to the
 * listener under SUBMIT_ID. submit shows progress, registers the call with addCall and enqueues
 * it, and the callback hides progress whichever way it ends. On a transport failure the listener
 * gets an EmptyResult. On a received body, handleResponse passes on the id, or shows an error
 * dialog and sends an EmptyResult when the body is rejected or has no id.
 */
package service;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;

import api.AttendanceApi;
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
 * Sends one attendance to userAttendance/add and reports the stored id under SUBMIT_ID.
 */
public class AttendanceSubmitter extends BasePresenter {
    /**
     * The hash of this class's full name, distinct in practice from FETCH_ID, is what listeners
     * match to recognise a submit result.
     */
    public static final Integer SUBMIT_ID = AttendanceSubmitter.class.getName().hashCode();

    public AttendanceSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submit(UserAttendanceDTO attendance) {
        Call<BaseAddResponse> call = ApiClientProvider.get(context).create(AttendanceApi.class).add(attendance);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), SUBMIT_ID));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            // A body without data or id is rejected the same way as a failed checkResponse, so the
            // listener never receives a null id.
            if (response.getData() == null || response.getData().getId() == null) {
                throw new ResponseException(errorContext, "Data");
            }
            if (listener != null) listener.onResult(new ResultEvent(response.getData().getId(), SUBMIT_ID));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), SUBMIT_ID));
        }
    }
}
