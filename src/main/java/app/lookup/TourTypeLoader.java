/*
 * Loads all active tour types through TourTypeService.list and hands the List<TourTypeDTO> to the
 * ResultListener under this class's requestCode. load takes no input and always sends a fresh
 * SearchCriteriaDTO with only active set to true. It uses a plain Retrofit Callback without
 * addCall, so it sorts responses itself: a 401 triggers TokenRefresher.refresh and a notice
 * dialog, another unsuccessful response has its error body parsed as a TourTypeListResponse, and a
 * successful body goes to handleResponse.
 */
package app.lookup;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import com.dalveno.generic.response.TourTypeListResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;


import app.dashboard.ApiClientProvider;

import api.TourTypeService;

import java.util.List;

import base.BasePresenter;
import base.ResultListener;
import base.ResultEvent;
import base.TokenRefresher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TourTypeLoader extends BasePresenter {

  public static Integer requestCode = TourTypeLoader.class.getName().hashCode();

  public TourTypeLoader(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * The listener is called only when data and content are both present. Every exception, including
   * those from checkResponse, shows an error dialog and sends no ResultEvent.
   */
  private void handleResponse(TourTypeListResponse response) {
    try {
      checkResponse(response);
      TourTypeListResponseData data = response.getData();
      if (data == null) throw new ResponseException("Data");
      List<TourTypeDTO> content = data.getContent();
      if (content == null) throw new ResponseException("Tour Type List");
      if (listener != null) listener.onResult(new ResultEvent(content, requestCode));
    } catch (Exception e) {
      showDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  public void load() {
    // get api caller
    Retrofit client = ApiClientProvider.get(context);
    TourTypeService api = client.create(TourTypeService.class);
    // set caller object
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    Call<TourTypeListResponse> callObject = api.list(searchCriteria);
    // make request
    showProgress();
    callObject.enqueue(
        new Callback<TourTypeListResponse>() {
          @Override
          public void onResponse(
              Call<TourTypeListResponse> call, Response<TourTypeListResponse> response) {
            // Hidden first so that every branch below, including the early returns, ends the
            // progress indicator.
            hideProgress();
            // unauthorized: refresh the token and tell the user
            if (response.code() == 401) {
              try {
                TokenRefresher.refresh(context);
                showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
              return;
            }
            // With Retrofit an unsuccessful response has a null body, so this branch covers every
            // non-2xx status except 401.
            if (!response.isSuccessful() && response.body() == null) {
              try {
                // for erroneous response
                // parse error body
                String errorString = response.errorBody().string();
                // The error body is parsed into the same response type, so it goes through the
                // same checks as a success body. Parse failures show an error dialog.
                ObjectMapper objectMapper = new ObjectMapper();
                TourTypeListResponse tourTypeListResponse =
                    objectMapper.readValue(errorString, TourTypeListResponse.class);
                handleResponse(tourTypeListResponse);
              } catch (Exception e) {
                e.printStackTrace();
                showDialog(R.string.dialog_title_error, e.getMessage());
              }
              return;
            }
            // for success response
            TourTypeListResponse tourTypeListResponse = response.body();
            handleResponse(tourTypeListResponse);
          }

          @Override
          public void onFailure(Call<TourTypeListResponse> call, Throwable t) {
            // Transport failures, such as having no connection, show the throwable's message and
            // leave the listener uncalled.
            hideProgress();
            showDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }
}
