/*
 * Fetches one notice board entry by id and hands it to the ResultListener tagged with requestCode.
 * loadDetails shows progress, registers the call through addCall and enqueues it. The ApiCallback
 * success path passes the body to handleDetailsResponse, which validates it. Both the validation
 * error path and the call failure path still send an EmptyResult with the same code, so the
 * listener hears back either way.
 */
package app.noticeboard;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardDetailsResponseData;

import api.NoticeBoardService;

import app.dashboard.ApiClientProvider;

import common.UiHelper;


import exception.ResponseException;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Notice board detail view presenter
 */
public class NoticeBoardDetailPresenter extends BasePresenter {
    /**
     * Built from the hash of the class name so a listener shared by several presenters can tell
     * whose result arrived. The list and update presenters derive their codes the same way from
     * their own class names.
     */
    public static Integer requestCode = NoticeBoardDetailPresenter.class.getName().hashCode();

    public NoticeBoardDetailPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data object or a missing notice throws ResponseException with errorContext. The
     * catch shows an error dialog, then sends EmptyResult under requestCode.
     */
    private void handleDetailsResponse(NoticeBoardDetailsResponse response) {
        try {
            checkResponse(response);
            NoticeBoardDetailsResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            NoticeBoardDTO details = data.getNoticeBoard();
            if (details == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ResultEvent(details, requestCode));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
        }
    }

    public void loadDetails(Long noticeId) {
        Retrofit apiClient = ApiClientProvider.get(context);
        Call<NoticeBoardDetailsResponse> retrofitCall = apiClient.create(NoticeBoardService.class).getDetails(noticeId);
        showProgress();
        addCall(retrofitCall);
        retrofitCall.enqueue(new ApiCallback<NoticeBoardDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<NoticeBoardDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A call failure sends only the EmptyResult; this method raises no dialog.
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
            }
        });
    }
}
