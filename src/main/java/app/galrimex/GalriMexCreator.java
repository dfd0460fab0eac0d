/*
 * Sends a new GalriMexDTO to GalriMexService.add and reports the outcome to the ResultListener
 * under this class's requestCode. create shows progress, registers the call through addCall and
 * enqueues it, and both callbacks hide progress first. A transport failure sends an EmptyResult at
 * once; a received body goes through handleAddResponse, which passes on the whole BaseAddResponse
 * only when it carries data with a non-null id.
 */
package app.galrimex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.GalriMexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


import app.dashboard.ApiClientProvider;

import api.GalriMexService;

import base.BasePresenter;
import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GalriMexCreator extends BasePresenter {

  public static Integer requestCode = GalriMexCreator.class.getName().hashCode();

  public GalriMexCreator(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * The listener gets the full response, not just the new id. Any failed check shows an error
   * dialog and yields an EmptyResult instead.
   */
  private void handleAddResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new ResponseException(errorContext, "Data");
      if (data.getId() == null) throw new ResponseException(errorContext, "Details");
      if (listener != null) {
        listener.onResult(new ResultEvent(response, requestCode));
      }
    } catch (Exception e) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
      }
    }
  }

  public void create(GalriMexDTO dto) {
    // get api caller
    Retrofit client = ApiClientProvider.get(context);
    GalriMexService service = client.create(GalriMexService.class);
    // A null dto is swapped for an empty GalriMexDTO, so the request is still sent rather than
    // failing here.
    Call<BaseAddResponse> caller = service.add(dto == null ? new GalriMexDTO() : dto);
    // set api caller
    showProgress();
    addCall(caller);
    // make api request
    caller.enqueue(new ApiCallback<BaseAddResponse>(context) {
      @Override
      public void onFailure(Throwable throwable) {
        hideProgress();
        if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<BaseAddResponse> response) {
        hideProgress();
        BaseAddResponse baseResponse = response.body();
        handleAddResponse(baseResponse);
      }
    });
  }
}
