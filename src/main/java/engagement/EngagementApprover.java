/*
 * Sends an approve or disapprove decision for one engagement and reports the outcome to the
 * ResultListener. approve() records the requested state, builds an ApproveDisapproveDTO and
 * enqueues the call. On success, handleResponse checks the body and, if the server reports
 * success, echoes the requested Boolean back in the event. Transport failures, missing data and a
 * false success flag all end in an EmptyResult tagged with requestCode; the last two also show an
 * error dialog first.
 */
package engagement;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;


import app.dashboard.ApiClientProvider;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import api.CustomerEngagementApi;

import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EngagementApprover extends BasePresenter {

  /**
   * Kept so the success result can echo the requested state. Each response stores its own call's
   * state again before it is handled, so a later approve() call does not change an earlier result.
   */
  private Boolean approved;
  public static Integer requestCode = EngagementApprover.class.getName().hashCode();

  public EngagementApprover(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void approve(Long engagementId, Boolean approved) {
    // Set before the call, so the field already matches the most recent request while it is in
    // flight.
    this.approved = approved;
    Retrofit apiClient = ApiClientProvider.get(context);
    CustomerEngagementApi api = apiClient.create(CustomerEngagementApi.class);
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    dto.setId(engagementId);
    dto.setIsApproved(approved);
    Call<BaseApproveResponse> call = api.approve(dto);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseApproveResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // onFailure neither reads nor resets the field and shows no dialog.
            hideProgress();
            if (listener != null)
              listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
          }

          @Override
          public void onSuccess(Response<BaseApproveResponse> response) {
            hideProgress();
            // The right-hand approved is approve()'s parameter captured by this callback, not the
            // field, so this puts back this request's own value before handleResponse reads the
            // field.
            EngagementApprover.this.approved = approved;
            BaseApproveResponse body = response.body();
            handleResponse(body);
          }
        });
  }

  private void handleResponse(BaseApproveResponse body) {
    try {
      checkResponse(body);
      BaseApproveResponseData data = body.getData();
      if (data == null) throw new ResponseException(errorContext, "Data");
      // A false flag is turned into an exception, so it takes the same dialog-and-empty-result
      // path as a malformed body.
      boolean isSuccess = data.getSuccess();
      if (isSuccess) {
        // The payload is the state the caller asked for, not anything read from the response.
        if (listener != null) listener.onResult(new ResultEvent(approved, requestCode));
      } else {
        throw new ResponseException(errorContext, "Details");
      }
    } catch (Exception e) {
      // show error message
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null)
        listener.onResult(new ResultEvent(new EmptyResult(), EngagementApprover.requestCode));
    }
  }
}
