/*
 * Asks the server whether the notice board has changed and sends the answer to the ResultListener
 * under requestCode. checkUpdate shows progress, registers the call and enqueues it.
 * handleUpdateResponse validates the body and forwards the hasUpdate flag. Both its error path and
 * a call failure send EmptyResult instead.
 */
package app.noticeboard;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponseData;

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
 * Has notice board update presenter
 */
public class NoticeBoardUpdatePresenter extends BasePresenter {
    /**
     * Hash of the class name, so a shared listener can match results from this presenter.
     */
    public static Integer requestCode = NoticeBoardUpdatePresenter.class.getName().hashCode();

    public NoticeBoardUpdatePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleUpdateResponse(NoticeBoardHasUpdateResponse response) {
        try {
            checkResponse(response);
            NoticeBoardHasUpdateResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            // hasUpdate is not null-checked, so a listener can receive a null Boolean as well as
            // true or false. It must check before unboxing.
            Boolean hasUpdate = data.getHasUpdate();
            if (listener != null) {
                listener.onResult(new ResultEvent(hasUpdate, requestCode));
            }
        } catch (Exception ex) {
            // Only a failed checkResponse or a missing data object lands here, and the error
            // dialog comes before the empty result.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
        }
    }

    public void checkUpdate() {
        Retrofit apiClient = ApiClientProvider.get(context);
        Call<NoticeBoardHasUpdateResponse> retrofitCall = apiClient.create(NoticeBoardService.class).hasUpdate();
        showProgress();
        addCall(retrofitCall);
        retrofitCall.enqueue(new ApiCallback<NoticeBoardHasUpdateResponse>(context) {
            @Override
            public void onSuccess(Response<NoticeBoardHasUpdateResponse> response) {
                hideProgress();
                handleUpdateResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
            }
        });
    }
}
