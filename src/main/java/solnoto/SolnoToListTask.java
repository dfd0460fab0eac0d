/*
 * Loads the list of SolnoTo entries from SolnoToService and sends it to the listener tagged with
 * requestId. fetchMarketLevels shows progress, registers the call and enqueues it. Both callbacks
 * hide progress, and a network failure sends an EmptyResult. handleResponse checks that the
 * response, its data and the list are present. It forwards the list, or shows an error dialog and
 * sends an EmptyResult.
 */
package solnoto;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.response.SolnoToListResponse;
import com.dalveno.generic.response.SolnoToListResponseData;


import app.dashboard.ApiClientProvider;

import api.SolnoToService;

import common.UiHelper;

import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SolnoToListTask extends BasePresenter {

    public static Integer requestId = SolnoToListTask.class.getName().hashCode();

    public SolnoToListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SolnoToListResponse response) {
        try {
            checkResponse(response);
            SolnoToListResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            List<SolnoToDTO> solnoToList = data.getSolnoToList();
            // A null list is an error, but an empty list is forwarded as a normal result.
            if (solnoToList == null) throw new ResponseException(errorContext, "List");
            if (listener != null) listener.onResult(new ResultEvent(solnoToList, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    /**
     * Each call starts a new request; earlier calls are not checked or merged.
     */
    public void fetchMarketLevels() {
        Retrofit client = ApiClientProvider.get(context);
        SolnoToService service = client.create(SolnoToService.class);
        Call<SolnoToListResponse> call = service.getSolnoToHierarchy();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SolnoToListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<SolnoToListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
