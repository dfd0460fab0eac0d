/*
 * Sends an approve-or-reject decision for a customer return to the server and reports the outcome
 * in dialogs. approve stores the decision, shows progress and enqueues the call. The callback
 * hides progress, handles a 401 by refreshing the token, and otherwise passes the body, or the
 * error body parsed as the same type, to handleApproveResponse. That method validates the response
 * and words the success dialog using the stored decision.
 */
package app.customerreturn;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;

import api.CustomerReturnApi;

import app.dashboard.ApiClientProvider;

import common.UiHelper;
import common.ValueUtils;


import exception.ResponseException;

import base.BasePresenter;
import base.ResultListener;
import base.TokenRefresher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Customer return approve presenter
 */
public class CustomerReturnApprovePresenter extends BasePresenter {
    /**
     * Holds the decision of the approve call whose response is being handled, so the success
     * message can name it as approved or rejected.
     */
    private Boolean approved;

    public CustomerReturnApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks run in order: checkResponse, then non-null data, then the success flag. The first
     * failure's message goes to an error dialog. Only a true decision reads as approved, so false
     * or null both give the rejected label. For example, a successful approve(item, false) shows
     * return_approve_success_tv filled with the rejected string.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) throw new ResponseException("Data");
            if (!responseData.getSuccess()) throw new ResponseException("Success:false");
            String rejectString = context.getResources().getString(R.string.common_status_rejected);
            String approvedString = ValueUtils.isTrue(approved) ? context.getResources().getString(R.string.common_status_approved) : rejectString;
            showDialog(R.string.dialog_title_success, UiHelper.formatResourceString(context, R.string.return_approve_success_tv, approvedString));
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void approve(CustomerReturnDTO returnItem, final Boolean approved) {
        // A null return item returns at once, with no call, no progress and no dialog.
        if (returnItem == null) return;
        // Stored before enqueueing; the callback stores it again so it reads the flag for this request.
        this.approved = approved;
        Call<BaseApproveResponse> retrofitCall = ApiClientProvider.get(context).create(CustomerReturnApi.class).approveCustomerReturn(returnItem);
        // Progress is shown before enqueueing, and every callback path hides it first.
        showProgress();
        retrofitCall.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                hideProgress();
                CustomerReturnApprovePresenter.this.approved = approved;
                // On 401 the token is refreshed and the user is told so, but the approval is not
                // sent again here. A failed refresh is only printed, so no dialog appears.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) handleApproveResponse(response.body());
                else {
                    try {
                        // Error bodies are parsed as the same response type so server messages
                        // reach the same dialog. Read or parse failures show an error dialog.
                        String errorBody = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseApproveResponse apiResponse = mapper.readValue(errorBody, BaseApproveResponse.class);
                        handleApproveResponse(apiResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                // Network or conversion failures skip handleApproveResponse and show the
                // throwable's message directly.
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
