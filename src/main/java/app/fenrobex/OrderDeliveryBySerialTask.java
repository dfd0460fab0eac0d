package app.fenrobex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;

import da.b_2;
import da.d_2;
import da.r_2;

import app.dashboard.ApiClientProvider;

import api.FenroBexService;

import exception.ResponseException;

import core.BasePresenter;
import core.ResultEvent;
import core.ResultListener;
import core.TokenRefresher;

/**
 * Submits an order and delivery by serial, and passes the new order id to the listener.
 */
public class OrderDeliveryBySerialTask extends BasePresenter {
    public static Integer taskTag = OrderDeliveryBySerialTask.class.getName().hashCode();

    public OrderDeliveryBySerialTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data or a null order id becomes a ResponseException shown in a dialog. The listener
     * is called only with a non-null id.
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
            showTextDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void submitBySerial(FenroBexDTO fenroBexDTO) {
        b_2<OrderAndDeliveryBySerialAddResponse> call = ApiClientProvider
                .getBasicApiClient(context)
                .b(FenroBexService.class)
                .addOrderAndDeliveryBySerial(fenroBexDTO);
        showProgress();
        call.O(new d_2<OrderAndDeliveryBySerialAddResponse>() {
            @Override
            public void a(b_2<OrderAndDeliveryBySerialAddResponse> call, r_2<OrderAndDeliveryBySerialAddResponse> response) {
                hideProgress();
                // When b() reports 401, the token is refreshed and the user is told so. The
                // submission is not handled, so the user has to send it again.
                if(response.b() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.e() || response.a() != null) {
                    handleOrderIdResponse(response.a());
                } else {
                    try {
                        String errorString = response.d().h0();
                        ObjectMapper mapper = new ObjectMapper();
                        OrderAndDeliveryBySerialAddResponse errorResponse = mapper.readValue(errorString,OrderAndDeliveryBySerialAddResponse.class);
                        handleOrderIdResponse(errorResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void b(b_2<OrderAndDeliveryBySerialAddResponse> call, Throwable t) {
                // A failure shows its message in a dialog. The listener is not called.
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
