/*
 * Loads the active visit types from the server and reports them to a ResultListener.
 * loadVisitTypes shows progress, registers the Retrofit call with the base presenter and enqueues
 * it, and both callbacks hide progress. handleResponse validates the body and sends the list on
 * success. Any validation error shows an error dialog and then sends an EmptyResult, as onFailure
 * does without a dialog.
 */
package visittype;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import com.dalveno.generic.response.VisitTypeListResponseData;


import app.dashboard.ApiClientProvider;

import api.VisitTypeApi;

import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultListener;
import base.ResultEvent;

import common.UiHelper;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitTypePresenter extends BasePresenter {

  /**
   * Hash of the class name, sent with every ResultEvent this presenter emits to mark where the
   * result came from.
   */
  public static Integer classTag = VisitTypePresenter.class.getName().hashCode();

  public VisitTypePresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void loadVisitTypes() {
    Retrofit apiClient = ApiClientProvider.get(context);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    // Only active visit types are requested.
    searchCriteriaDTO.setActive(Boolean.TRUE);
    Call<VisitTypeListResponse> call = apiClient.create(VisitTypeApi.class).list(searchCriteriaDTO);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<VisitTypeListResponse>(context) {
          @Override
          public void onFailure(Throwable error) {
            hideProgress();
            // The listener may be null, so every delivery checks it first.
            if (listener != null) {
              listener.onResult(new ResultEvent(new EmptyResult(), classTag));
            }
          }

          @Override
          public void onSuccess(Response<VisitTypeListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }

  private void handleResponse(VisitTypeListResponse response) {
    List<VisitTypeDTO> list;
    try {
      checkResponse(response);
      VisitTypeListResponseData data = response.getData();
      // Both a missing data block and a missing list are turned into ResponseExceptions, so they
      // reach the same error path below.
      if (data == null) {
        throw new ResponseException(this.errorContext, "Data");
      }
      list = data.getContent();
      if (list == null) {
        throw new ResponseException(this.errorContext, "List");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(list, classTag));
      }
    } catch (Exception e) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new EmptyResult(), classTag));
      }
    }
  }
}
