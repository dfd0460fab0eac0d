/*
 * Sends a FenroBexDTO to the reOrder endpoint and tells the user the outcome through dialogs.
 * submitReturn enqueues the call, and the callback clears progress, then handles a 401 by
 * refreshing the token. Otherwise it passes the body, or a body parsed from the error response, to
 * handleSubmitResponse. The class has no taskTag and none of its methods call the listener, so the
 * dialogs are the only report of the result.
 */
package app.fenrobex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;


import app.dashboard.ApiClientProvider;

import api.FenroBexService;

import exception.ResponseException;

import base.BasePresenter;
import base.ResultListener;
import base.TokenRefresher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnReplaceSubmitTask extends BasePresenter {
    public ReturnReplaceSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * With checkResponse passing and a non-null id, the success dialog shows the return/replace
     * message. The id itself is not kept or forwarded. Any thrown exception's message is shown as
     * an error instead.
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            Long id = data.getId();
            if(id == null) throw new ResponseException("Id");
            showDialog(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Returns at once, and the outcome dialog appears when the callback runs.
     */
    public void submitReturn(FenroBexDTO fenroBexDTO) {
        Call<BaseAddResponse> call = ApiClientProvider
                .get(context)
                .create(FenroBexService.class)
                .reOrder(fenroBexDTO);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // When code() reports 401, the token is refreshed and the user is told so. The
                // submission is not handled, so it has to be sent again.
                if(response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleSubmitResponse(response.body());
                } else {
                    try {
                        // Only failed responses without a body reach this point. Their error text
                        // is mapped onto BaseAddResponse so it can be checked like a normal reply.
                        String errorString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse errorResponse = mapper.readValue(errorString,BaseAddResponse.class);
                        handleSubmitResponse(errorResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message.
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

}
