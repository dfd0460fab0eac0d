/*
 * Sends a FenroBexDTO to the previewOrderAndDeliveryBySerial endpoint and passes the FenroBexDTO
 * the server returns to the listener, tagged with taskTag. fetchDetails builds and enqueues the
 * call, and the callback clears progress before choosing a path. A 401 refreshes the token. A
 * normal body, or a body parsed from the error response, goes through handleDetailsResponse.
 * Failures are reported by dialog, and the listener is not called for them.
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

public class FenroBexDetailsTask extends BasePresenter {
    public static Integer taskTag = FenroBexDetailsTask.class.getName().hashCode();

    public FenroBexDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener fires only when checkResponse passes and both the data wrapper and its
     * FenroBexDTO are present. Otherwise the exception's message appears in an error dialog.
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
     * The DTO goes to the service as given. The method returns at once, and the result arrives
     * later through the callback.
     */
    public void fetchDetails(FenroBexDTO fenroBexDTO) {
        Call<FenroBexDetailsResponse> call = ApiClientProvider
                .get(context)
                .create(FenroBexService.class)
                .previewOrderAndDeliveryBySerial(fenroBexDTO);
        showProgress();
        call.enqueue(new Callback<FenroBexDetailsResponse>() {
            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call, Response<FenroBexDetailsResponse> response) {
                hideProgress();
                // When code() reports 401, the token is refreshed and the user is told so. The
                // response is not handled, so the preview has to be requested again.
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
                    // Only unsuccessful responses without a body get here. Jackson maps their
                    // error body onto the same response type, so an error payload in that shape is
                    // checked like a normal one. Read or parse failures go to the catch below.
                    try {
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
                // Transport failures show the throwable's message and send no result.
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
