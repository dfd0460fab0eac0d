/*
 * Fetches one retailer order by id and delivers its DTO to a ResultListener. fetchOrderDetails
 * enqueues the request with progress shown, and the callback hides progress before passing the
 * body to onDetailsResponse. That method checks the response, its data and the order inside it in
 * turn, and throws at the first missing level. The catch converts any exception into an error
 * dialog and an EmptyResult event, so the listener gets either the order DTO or an EmptyResult.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.dalveno.generic.response.RetailerToGalriMexDetailsResponse;
import com.dalveno.generic.response.RetailerToGalriMexDetailsResponseData;

import app.dashboard.ApiClientProvider;
import api.RetailerToGalriMexApi;
import common.UiHelper;
import exception.ResponseException;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OrderDetailsLoader extends BasePresenter {
    public static Integer tag = OrderDetailsLoader.class.getName().hashCode();

    public OrderDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * details response
     *
     * @param response response
     */
    private void onDetailsResponse(RetailerToGalriMexDetailsResponse response) {
        try{
            checkResponse(response);
            RetailerToGalriMexDetailsResponseData data = response.getData();
            if (data == null){
                throw new ResponseException(errorContext,"Data");
            }
            // The order is unwrapped from the data block, and only the DTO is sent to the
            // listener.
            RetailerToGalriMexDTO order = data.getRetailerToGalriMex();
            if (order == null){
                throw new ResponseException(errorContext,"Details");
            }

            // trigger listener
            if (listener != null) {
                listener.onResult(new ResultEvent(order, tag));
            }
        } catch (Exception e){
            // show error message
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // trigger listener with empty result
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }
        }
    }

    /**
     * fetch order details
     *
     * @param orderId order id
     */
    public void fetchOrderDetails(
            Long orderId
    ){
        // Fetching order details from server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToGalriMexApi api = client.create(RetailerToGalriMexApi.class);
        // orderId goes to the API method without a null check.
        Call<RetailerToGalriMexDetailsResponse> call = api.getRetailerToGalriMexDetails(orderId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToGalriMexDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failures end with progress hidden and an EmptyResult, and no dialog is
                // shown here.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToGalriMexDetailsResponse> response) {
                hideProgress();
                onDetailsResponse(response.body());
            }
        });

    }
}
