/*
 * Looks up a FenroBexDTO through the preview endpoint of FenroBexService and passes the returned
 * record to the listener under this class's taskTag. fetchDetailsByDto enqueues the request, and
 * the callback clears progress before choosing a path. A 401 refreshes the token. Otherwise the
 * body, or an error body parsed by Jackson, goes through handleDetailsResponse. The flow matches
 * FenroBexDetailsTask, but it calls a different endpoint and reports under a different tag.
 */
package app.fenrobex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;


import app.dashboard.ApiClientProvider;

import api.FenroBexService;

import exception.ResponseException;

import base.BasePresenter;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FenroBexLookupTask extends BasePresenter {
    public static Integer taskTag = FenroBexLookupTask.class.getName().hashCode();

    public FenroBexLookupTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A result is sent only when checkResponse passes and the response carries both data and a
     * FenroBexDTO. Any thrown exception's message becomes an error dialog instead.
     */
    private void handleDetailsResponse(FenroBexDetailsResponse response) {
        try {
            checkResponse(response);
            FenroBexDetailsResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            FenroBexDTO order = data.getFenroBex();
            if(order == null) throw new ResponseException("Secondary Order");
            if (listener != null) {
                listener.onResult(new ResultEvent(order, taskTag));
            }
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * The request is asynchronous, so this returns before the server answers.
     */
    public void fetchDetailsByDto(FenroBexDTO fenroBexDTO) {
        Call<FenroBexDetailsResponse> call = ApiClientProvider
                .get(context)
                .create(FenroBexService.class)
                .preview(fenroBexDTO);
        showProgress();
        call.enqueue(new Callback<FenroBexDetailsResponse>() {
            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call, Response<FenroBexDetailsResponse> response) {
                hideProgress();
                // When code() reports 401, the token is refreshed and the user is told so. The
                // response is dropped, so the lookup has to run again.
                if(response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleDetailsResponse(response.body());
                } else {
                    try {
                        // This point is reached only when the response failed and carried no body.
                        // The error text is mapped onto FenroBexDetailsResponse so it can pass
                        // through the same checks.
                        String errorString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        FenroBexDetailsResponse errorResponse = mapper.readValue(errorString,FenroBexDetailsResponse.class);
                        handleDetailsResponse(errorResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FenroBexDetailsResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message, and the listener stays silent.
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
