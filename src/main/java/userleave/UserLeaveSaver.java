/*
 * Sends a user leave record to the edit endpoint and reports the outcome to the ResultListener.
 * save() replaces a null argument with a blank UserLeaveDTO and always makes the request. After
 * the callback hides progress, handleResponse requires a data block with a non-null id. If both
 * are there, the listener receives the whole BaseAddResponse; otherwise an error dialog is shown
 * and an EmptyResult is sent. Every event is tagged with requestCode.
 */
package userleave;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


import app.dashboard.ApiClientProvider;

import api.UserLeaveApi;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserLeaveSaver extends BasePresenter {

  public static Integer requestCode = UserLeaveSaver.class.getName().hashCode();

  public UserLeaveSaver(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void save(UserLeaveDTO userLeave) {
    Retrofit apiClient = ApiClientProvider.get(context);
    // A null argument does not stop the call; an empty DTO is sent in its place.
    userLeave = userLeave == null ? new UserLeaveDTO() : userLeave;
    UserLeaveApi api = apiClient.create(UserLeaveApi.class);
    Call<BaseAddResponse> call = api.edit(userLeave);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onFailure(Throwable th) {
            hideProgress();
            // A transport failure sends an EmptyResult with no message and shows no dialog.
            if (listener != null)
              listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
          }

          @Override
          public void onSuccess(Response<BaseAddResponse> response) {
            hideProgress();
            BaseAddResponse body = response.body();
            handleResponse(body);
          }
        });
  }

  private void handleResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new ResponseException(errorContext, "Data");
      Long id = data.getId();
      // The id is only checked here, never passed on by itself.
      if (id == null) throw new ResponseException(errorContext, "Details");
      // The payload is the full response object rather than the id, so listeners must unwrap it
      // themselves.
      if (listener != null) listener.onResult(new ResultEvent(response, requestCode));
    } catch (Exception e) {
      // show error message
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null)
        listener.onResult(new ResultEvent(new EmptyResult(), UserLeaveSaver.requestCode));
    }
  }
}
