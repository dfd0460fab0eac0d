/*
 * Submits an engagement to the add endpoint and reports the id the server assigns. save() ignores
 * null; otherwise it enqueues the request, and the callback hides progress before handing the body
 * to handleResponse. A success event carries the new Long id. A missing data block or id, or any
 * other exception, shows an error dialog and sends an EmptyResult; all events are tagged with
 * requestCode.
 */
package engagement;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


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

/** Engagement saver */
public class EngagementSaver extends BasePresenter {

  public static Integer requestCode = EngagementSaver.class.getName().hashCode();

  public EngagementSaver(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void save(EngagementDTO engagement) {
    // Null input returns with no request, no progress and no event.
    if (engagement == null) return;
    Retrofit apiClient = ApiClientProvider.get(context);
    CustomerEngagementApi api = apiClient.create(CustomerEngagementApi.class);
    Call<BaseAddResponse> call = api.add(engagement);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseAddResponse>(context) {
          @Override
          public void onFailure(Throwable th) {
            hideProgress();
            // Unlike the other presenters shown, a transport failure copies the throwable's
            // message into the EmptyResult so the listener can show it; that message may be null.
            EmptyResult emptyResult = new EmptyResult();
            emptyResult.setMessage(th.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(emptyResult, requestCode));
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
      if (id == null) throw new ResponseException(errorContext, "Details");
      // The listener gets only the new id, not the saved object.
      if (listener != null) listener.onResult(new ResultEvent(id, requestCode));
    } catch (Exception e) {
      // show error message
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      // This EmptyResult has no message set, because the dialog above has already shown it.
      if (listener != null)
        listener.onResult(new ResultEvent(new EmptyResult(), EngagementSaver.requestCode));
    }
  }
}
