/*
 * Submits a FenroBexDTO to addOrderAndDeliveryBySerial and passes the Long order id from the reply
 * to the listener under taskTag. submitBySerial enqueues the call, and the callback clears
 * progress, then handles a 401 by refreshing the token. Otherwise it sends the normal body, or a
 * body parsed from the error response, through handleOrderIdResponse. Failures show an error
 * dialog and never reach the listener.
 */
package app.fenrobex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponseData;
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

public class OrderDeliveryBySerialTask extends BasePresenter {
    public static Integer taskTag = OrderDeliveryBySerialTask.class.getName().hashCode();

    public OrderDeliveryBySerialTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Needs checkResponse to pass and the data wrapper to carry a non-null order id. That id is
     * the only value forwarded. A missing part throws, and its message is shown in an error
     * dialog.
     */
    private void handleOrderIdResponse(OrderAndDeliveryBySerialAddResponse response) {
        try {
            checkResponse(response);
            OrderAndDeliveryBySerialAddResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            Long id = data.getOrderId();
            if(id == null) throw new ResponseException("Order Id");
            if (listener != null) {
                listener.onResult(new ResultEvent(id, taskTag));
            }
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * The DTO is sent as given. The method returns before the server replies.
     */
    public void submitBySerial(FenroBexDTO fenroBexDTO) {
        Call<OrderAndDeliveryBySerialAddResponse> call = ApiClientProvider
                .get(context)
                .create(FenroBexService.class)
                .addOrderAndDeliveryBySerial(fenroBexDTO);
        showProgress();
        call.enqueue(new Callback<OrderAndDeliveryBySerialAddResponse>() {
            @Override
            public void onResponse(Call<OrderAndDeliveryBySerialAddResponse> call, Response<OrderAndDeliveryBySerialAddResponse> response) {
                hideProgress();
                // When code() reports 401, the token is refreshed and the user is told so. The
                // submission is not handled, so the user has to send it again.
                if(response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleOrderIdResponse(response.body());
                } else {
                    try {
                        // Reached only for failed, bodiless responses. The error body is mapped
                        // onto the same response type, so its payload gets the same checks. Read
                        // or parse errors are caught below.
                        String errorString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        OrderAndDeliveryBySerialAddResponse errorResponse = mapper.readValue(errorString,OrderAndDeliveryBySerialAddResponse.class);
                        handleOrderIdResponse(errorResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderAndDeliveryBySerialAddResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message, and no id is delivered.
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
