/*
 * Sends a new engagement to DistributorEngagementApi.add and reports the outcome to the
 * ResultListener as a ResultEvent tagged with requestId. addEngagement queues the call with
 * progress shown, and both callback paths hide progress. handleAddResponse then delivers the
 * created id or, if any piece is missing, shows an error dialog and sends an EmptyResult.
 */
package engagement2;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import api.DistributorEngagementApi;

import app.dashboard.ApiClientProvider;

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

public class EngagementAddPresenter extends BasePresenter {

    /**
     * Hash of the class name, so every event from this presenter carries the same tag value.
     */
    public static Integer requestId = EngagementAddPresenter.class.getName().hashCode();

    public EngagementAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Success requires a non-null data block with a non-null id, and the Long id becomes the event
     * payload. Any exception thrown here, including from checkResponse, shows the error dialog and
     * sends an EmptyResult instead, so the listener receives exactly one event.
     */
    private void handleAddResponse(BaseAddResponse dto) {
        try {
            checkResponse(dto);
            BaseAddResponseData result = dto.getData();
            if (result == null) {
                throw new ResponseException(errorContext, "Data");
            }
            Long id = result.getId();
            if (id == null) {
                throw new ResponseException(errorContext, "Details");
            }
            if (listener != null) listener.onResult(new ResultEvent(id, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void addEngagement(EngagementDTO engagement) {
        // A null engagement returns silently: no call is made, no progress is shown and no event
        // is sent.
        if (engagement == null) return;
        Retrofit client = ApiClientProvider.get(context);
        DistributorEngagementApi service = client.create(DistributorEngagementApi.class);
        Call<BaseAddResponse> call = service.add(engagement);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        hideProgress();
                        if (listener != null) {
                            EmptyResult result = new EmptyResult();
                            // Only this network-failure path puts a message on the EmptyResult.
                            // The response-error path sends it without one and shows a dialog
                            // instead.
                            result.setMessage(throwable.getMessage());
                            listener.onResult(new ResultEvent(result, requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        handleAddResponse(response.body());
                    }
                });
    }
}
