/*
 * Loads the product lines matching a SearchCriteriaDTO through ProductLineApi.list and hands the
 * List<ProductLineDTO> to the ResultListener under this class's requestCode. It uses a plain
 * Retrofit Callback and does not register the call with addCall, so it sorts status codes itself:
 * a 401 triggers a token refresh, other unsuccessful responses have their error body parsed, and
 * successful bodies go straight to handleResponse. The listener is called only with a non-null
 * list; every failure shows a dialog and sends no ResultEvent.
 */
package app.lookup;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductLineListResponse;
import com.dalveno.generic.response.ProductLineListResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;


import app.dashboard.ApiClientProvider;

import api.ProductLineApi;

import java.util.List;

import base.BasePresenter;
import base.ResultListener;
import base.ResultEvent;
import base.TokenRefresher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductLineLoader extends BasePresenter {

  public static Integer requestCode = ProductLineLoader.class.getName().hashCode();

  public ProductLineLoader(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * Both success bodies and parsed error bodies arrive here, so a server error payload goes
   * through the same checks as a normal body, and the first check to throw supplies the dialog
   * text.
   */
  private void handleResponse(ProductLineListResponse response) {
    try {
      checkResponse(response);
      ProductLineListResponseData data = response.getData();
      if (data == null) throw new ResponseException("Data");
      List<ProductLineDTO> content = data.getContent();
      if (content == null) throw new ResponseException("Product Line List");
      if (listener != null) listener.onResult(new ResultEvent(content, requestCode));
    } catch (Exception e) {
      showDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  public void load(SearchCriteriaDTO searchCriteria) {
    // get api caller
    Retrofit client = ApiClientProvider.get(context);
    ProductLineApi api = client.create(ProductLineApi.class);
    // set caller object
    if (searchCriteria == null) searchCriteria = new SearchCriteriaDTO();
    if (searchCriteria.getActive() == null) searchCriteria.setActive(true);
    Call<ProductLineListResponse> callObject = api.list(searchCriteria);
    // make request
    showProgress();
    callObject.enqueue(
        new Callback<ProductLineListResponse>() {
          @Override
          public void onResponse(
              Call<ProductLineListResponse> call, Response<ProductLineListResponse> response) {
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
            // Retrofit leaves body() null for non-2xx responses, so in practice every unsuccessful
            // status other than 401 takes this branch.
            if (!response.isSuccessful() && response.body() == null) {
              try {
                // for erroneous response
                // parse error body
                String errorString = response.errorBody().string();
                // The error body is parsed into the same response type, so it goes through the
                // same checks as a success body. Parse failures show a dialog.
                ObjectMapper objectMapper = new ObjectMapper();
                ProductLineListResponse productLineListResponse =
                    objectMapper.readValue(errorString, ProductLineListResponse.class);
                handleResponse(productLineListResponse);
              } catch (Exception e) {
                e.printStackTrace();
                showDialog(R.string.dialog_title_error, e.getMessage());
              }
              return;
            }
            // for success response
            ProductLineListResponse productLineListResponse = response.body();
            handleResponse(productLineListResponse);
          }

          @Override
          public void onFailure(Call<ProductLineListResponse> call, Throwable t) {
            hideProgress();
            // Transport failures show the throwable's message and leave the listener uncalled.
            showDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }
}
