/*
 * Fetches the attendance records matching a search criteria and reports them to the listener as
 * one ResultEvent tagged FETCH_ID. fetch builds the list call, shows progress, registers the call
 * with addCall and enqueues it. The callback hides progress on either outcome. A transport failure
 * reports an EmptyResult directly. A received body goes through handleResponse, which passes on
 * the content list or turns any problem into an error dialog plus an EmptyResult.
 */
package service;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceListResponse;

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
 * Loads the attendances that match the criteria from userAttendance/list and reports the list
 * under FETCH_ID.
 */
public class AttendanceFetcher extends BasePresenter {
    /**
     * The hash of the fully qualified class name, so a listener shared with other presenters, such
     * as AttendanceSubmitter, can tell this result apart.
     */
    public static final Integer FETCH_ID = AttendanceFetcher.class.getName().hashCode();

    public AttendanceFetcher(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetch(SearchCriteriaDTO searchCriteria) {
        Call<AttendanceListResponse> call = ApiClientProvider.get(context).create(AttendanceApi.class).list(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<AttendanceListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), FETCH_ID));
            }

            @Override
            public void onSuccess(Response<AttendanceListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(AttendanceListResponse response) {
        try {
            checkResponse(response);
            // A missing data or content level is thrown as a ResponseException so it takes the
            // same dialog-and-EmptyResult path as a failure raised by checkResponse.
            if (response.getData() == null || response.getData().getContent() == null) {
                throw new ResponseException(errorContext, "Data");
            }
            if (listener != null) listener.onResult(new ResultEvent(response.getData().getContent(), FETCH_ID));
        } catch (Exception ex) {
            // The exception message becomes the dialog text.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), FETCH_ID));
        }
    }
}
