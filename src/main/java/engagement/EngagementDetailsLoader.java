/*
 * Fetches one engagement by id and passes the server's copy to the ResultListener. load() needs an
 * engagement with a non-null id; otherwise it returns at once, with no progress shown and no event
 * sent. For a valid id it enqueues findById. The callback hides progress and hands the body to
 * handleResponse. That method delivers the returned EngagementDTO or, on any problem, shows an
 * error dialog and sends an EmptyResult tagged with requestCode.
 */
package engagement;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;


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

public class EngagementDetailsLoader extends BasePresenter {

  public EngagementDetailsLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  public static Integer requestCode = EngagementDetailsLoader.class.getName().hashCode();

  public void load(EngagementDTO engagement) {
    // A caller must not wait for an event in this case, since none is sent.
    if (engagement == null || engagement.getId() == null) return;
    Retrofit apiClient = ApiClientProvider.get(context);
    CustomerEngagementApi api = apiClient.create(CustomerEngagementApi.class);
    Call<EngagementDetailsResponse> call = api.findById(engagement.getId());
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<EngagementDetailsResponse>(context) {
          @Override
          public void onFailure(Throwable th) {
            // A transport failure skips the dialog and only sends an empty result.
            hideProgress();
            if (listener != null)
              listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
          }

          @Override
          public void onSuccess(Response<EngagementDetailsResponse> response) {
            hideProgress();
            EngagementDetailsResponse body = response.body();
            handleResponse(body);
          }
        });
  }

  private void handleResponse(EngagementDetailsResponse response) {
    try {
      checkResponse(response);
      EngagementDetailsResponseData data = response.getData();
      if (data == null) throw new ResponseException(errorContext, "Data");
      EngagementDTO engagement = data.getEngagement();
      if (engagement == null) throw new ResponseException(errorContext, "Details");
      // The payload is the engagement read from the response, a different object from the one
      // passed to load().
      if (listener != null) listener.onResult(new ResultEvent(engagement, requestCode));
    } catch (Exception e) {
      // show error message
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      // Exceptions from checkResponse and from both null checks end up here alike.
      if (listener != null)
        listener.onResult(new ResultEvent(new EmptyResult(), EngagementDetailsLoader.requestCode));
    }
  }
}
