/*
 * Asks the server to fill in a GalriMexDTO through GalriMexService.preview, sending the whole DTO
 * rather than an id, and reports the returned DTO to the ResultListener under this class's
 * requestCode. loadDetails shows progress, registers the call with addCall and enqueues it, and
 * both callbacks hide progress first. A transport failure yields an EmptyResult; a received body
 * goes through handleDetailsResponse, which either forwards the DTO or shows an error dialog and
 * forwards an EmptyResult.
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
 * Fetches full details for an order DTO. The listener gets the returned GalriMexDTO, or an
 * EmptyResult on any failure.
 */
public class GalriMexDetailsLoader extends BasePresenter {

  public static Integer requestCode = GalriMexDetailsLoader.class.getName().hashCode();

  public GalriMexDetailsLoader(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * These ResponseExceptions are built from a label alone, without errorContext, and whatever
   * message they carry is the text the error dialog shows.
   */
  private void handleDetailsResponse(GalriMexDetailsResponse response) {
    try {
      checkResponse(response);
      GalriMexDetailsResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException("Data");
      }
      GalriMexDTO galriMex = data.getGalriMex();
      if (galriMex == null) {
        throw new ResponseException("Dealer Order");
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

  public void loadDetails(GalriMexDTO dto) {
    // A null dto ends the call silently: no request, no progress indicator and no ResultEvent, so
    // a caller waiting on the listener hears nothing.
    if (dto == null) return;
    // get api caller
    Retrofit client = ApiClientProvider.get(context);
    GalriMexService service = client.create(GalriMexService.class);
    Call<GalriMexDetailsResponse> caller = service.preview(dto);
    // set api caller
    showProgress();
    addCall(caller);
    // make api request
    caller.enqueue(
        new ApiCallback<GalriMexDetailsResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
            }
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
