/*
 * Loads the active notices for the current day and delivers them to the ResultListener tagged with
 * requestCode. loadList builds the search criteria, shows progress, registers the call via addCall
 * and enqueues it. handleListResponse checks the body and forwards the content list. Validation
 * errors show a dialog and, like call failures, deliver EmptyResult under the same code.
 */
package app.noticeboard;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardListResponse;
import com.dalveno.generic.response.NoticeBoardListResponseData;

import api.NoticeBoardService;

import app.dashboard.ApiClientProvider;

import common.DateUtils;
import common.UiHelper;


import exception.ResponseException;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import java.util.Calendar;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Notice board list presenter
 */
public class NoticeBoardListPresenter extends BasePresenter {
    /**
     * Hash of this class's name, used to tell this presenter's results apart in a shared listener.
     */
    public static Integer requestCode = NoticeBoardListPresenter.class.getName().hashCode();

    public NoticeBoardListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty notices list is valid and is forwarded. Only a null data object or null content
     * becomes a ResponseException, whose message is shown before EmptyResult is sent.
     */
    private void handleListResponse(NoticeBoardListResponse response) {
        try {
            checkResponse(response);
            NoticeBoardListResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            List<NoticeBoardDTO> notices = data.getContent();
            if (notices == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ResultEvent(notices, requestCode));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
        }
    }

    public void loadList() {
        Retrofit apiClient = ApiClientProvider.get(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // One Calendar instance feeds both bounds, so from and to are the same formatted current
        // date and the request covers only today.
        Calendar cal = Calendar.getInstance();
        searchCriteria.setFromDate(DateUtils.formatDate(cal));
        searchCriteria.setToDate(DateUtils.formatDate(cal));
        Call<NoticeBoardListResponse> retrofitCall = apiClient.create(NoticeBoardService.class).list(searchCriteria);
        showProgress();
        addCall(retrofitCall);
        retrofitCall.enqueue(new ApiCallback<NoticeBoardListResponse>(context) {
            @Override
            public void onSuccess(Response<NoticeBoardListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Call failures send EmptyResult without this method raising a dialog.
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
            }
        });
    }
}
