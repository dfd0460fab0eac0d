/*
 * Loads one GalriMexDTO by its numeric id through GalriMexService.getDetails and reports back to
 * the ResultListener passed to the constructor. loadById builds the call, shows progress,
 * registers the call with BasePresenter through addCall and enqueues it; both callbacks hide
 * progress before anything else. A transport failure sends an EmptyResult straight away, while a
 * received body goes to handleDetailsResponse, so the listener gets either the DTO or an
 * EmptyResult, always tagged with this class's requestCode.
 */
package app.galrimex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.GalriMexDTO;
import com.dalveno.generic.response.GalriMexDetailsResponse;
import com.dalveno.generic.response.GalriMexDetailsResponseData;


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

/**
 * Fetches one dealer order by id. The listener gets the GalriMexDTO, or an EmptyResult on any
 * failure.
 */
public class GalriMexByIdLoader extends BasePresenter {

  /**
   * Tag on every ResultEvent from this class. It is the hash of the fully qualified class name, so
   * each loader class gets its own value unless two names happen to collide, and a listener shared
   * by several loaders can tell them apart.
   */
  public static Integer requestCode = GalriMexByIdLoader.class.getName().hashCode();

  public GalriMexByIdLoader(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * Any exception in this block, whether thrown by checkResponse or by one of the two null checks,
   * shows an error dialog with the exception's message and then sends an EmptyResult instead of
   * the DTO.
   */
  private void handleDetailsResponse(GalriMexDetailsResponse response) {
    try {
      checkResponse(response);
      GalriMexDetailsResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException(errorContext, "Data");
      }
      GalriMexDTO galriMex = data.getGalriMex();
      if (galriMex == null) {
        throw new ResponseException(errorContext, "Details");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(galriMex, requestCode));
      }
    } catch (Exception e) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
      }
    }
  }

  public void loadById(Long orderId) {
    // get api caller
    Retrofit client = ApiClientProvider.get(context);
    GalriMexService service = client.create(GalriMexService.class);
    Call<GalriMexDetailsResponse> caller = service.getDetails(orderId);
    // set api caller
    showProgress();
    addCall(caller);
    // make api request
    caller.enqueue(new ApiCallback<GalriMexDetailsResponse>(context) {

      @Override
      public void onFailure(Throwable throwable) {
        hideProgress();
        if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<GalriMexDetailsResponse> response) {
        hideProgress();
        GalriMexDetailsResponse galriMexDetailsResponse = response.body();
        handleDetailsResponse(galriMexDetailsResponse);
      }
    });
  }
}
