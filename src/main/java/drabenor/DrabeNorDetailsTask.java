/*
 * Fetches one DrabeNor record by id and reports it to the listener under taskId. loadDetails
 * creates the service, shows progress, registers the call and enqueues it. The callback hides
 * progress, then reports an EmptyResult on failure or hands the body to handleResponse.
 * handleResponse checks the data block and its DTO before reporting.
 */
package drabenor;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.response.DrabeNorDetailsResponse;
import com.dalveno.generic.response.DrabeNorDetailsResponseData;

import api.DrabeNorService;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.dashboard.ApiClientProvider;

import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;


public class DrabeNorDetailsTask extends BasePresenter {
    /**
     * Derived from the class name's hash, so every instance shares one id that listeners match
     * against.
     */
    public static Integer taskId = DrabeNorDetailsTask.class.getName().hashCode();

    public DrabeNorDetailsTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * The id goes to getDetails unchecked; there is no null guard here, unlike the DTO in the add
     * task.
     */
    public void loadDetails(Long id) {
        Retrofit retrofitClient = ApiClientProvider.get(context);
        DrabeNorService service = retrofitClient.create(DrabeNorService.class);
        Call<DrabeNorDetailsResponse> call = service.getDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DrabeNorDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                // Progress is hidden before the listener check in both branches, so it is
                // dismissed even when no listener is set.
                DrabeNorDetailsTask.this.hideProgress();
                if (DrabeNorDetailsTask.this.listener != null) {
                    DrabeNorDetailsTask.this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<DrabeNorDetailsResponse> response) {
                DrabeNorDetailsTask.this.hideProgress();
                // body() may be null in Retrofit; handleResponse's catch then turns any resulting
                // exception into an error dialog and an EmptyResult.
                handleResponse(response.body());
            }
        });
    }

    /**
     * Success requires both the data block and its DrabeNorDTO. If either is missing, an
     * error dialog is shown and an EmptyResult is reported.
     */
    private void handleResponse(DrabeNorDetailsResponse response) {
        try {
            checkResponse(response);
            DrabeNorDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            DrabeNorDTO details = data.getDrabeNorDTO();
            if (details == null) {
                throw new ResponseException(this.errorContext, "Details");
            }
            if (listener != null) {
                // Passes the data wrapper, not the DTO, so listeners unwrap getDrabeNorDTO
                // themselves.
                listener.onResult(new ResultEvent(data, taskId));
            }
        } catch (Exception e) {
            // The dialog shows the ResponseException text, e.g. a missing DTO with errorContext
            // "Details" gives "Response [Details]: null. Details".
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }
}
