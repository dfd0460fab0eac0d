/*
 * Sends a complete order to the server's preview endpoint and delivers the order DTO the server
 * returns. loadOrderDetails ignores a null order; otherwise it enqueues the preview call with
 * progress shown. The callback passes the body to onOrderDetailsResponse, which unwraps data and
 * then the order. The listener receives the returned order, or an EmptyResult with an error dialog
 * when anything is missing or throws.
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

public class OrderDetailsUpdateTask extends BasePresenter {
    public static Integer tag = OrderDetailsUpdateTask.class.getName().hashCode();

    public OrderDetailsUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Order Details Response
     *
     * @param response response
     */
    private void onOrderDetailsResponse(RetailerToGalriMexDetailsResponse response) {
        try{
            checkResponse(response);
            RetailerToGalriMexDetailsResponseData data = response.getData();
            if (data == null){
                // This uses the single-argument ResponseException form, without errorContext;
                // whatever message it carries is what the catch displays.
                throw new ResponseException("Data");
            }
            RetailerToGalriMexDTO order = data.getRetailerToGalriMex();
            if (order == null){
                throw new ResponseException("Dealer Order");
            }

            // trigger listener
            if (listener != null) {
                listener.onResult(new ResultEvent(order, tag));
            }
        } catch (Exception e){
            // show error message
            UiHelper.showMessageDialog(context,R.string.dialog_title_error,e.getMessage());
            // trigger listener with empty result
            if(listener != null){
                listener.onResult(new ResultEvent(new EmptyResult(),tag));
            }
        }
    }

    /**
     * @param order order
     */
    public void loadOrderDetails(final RetailerToGalriMexDTO order) {
        // A null order returns silently, with no request and no listener event.
        if (order == null) {
            return;
        }
        // preview details from server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToGalriMexApi api = client.create(RetailerToGalriMexApi.class);
        // The whole order DTO is posted, and the server's returned order, not the one passed in,
        // is what reaches the listener.
        Call<RetailerToGalriMexDetailsResponse> call =
                api.previewRetailerToGalriMex(order);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToGalriMexDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On transport failure progress is hidden and only an EmptyResult is sent.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToGalriMexDetailsResponse> response) {
                hideProgress();
                onOrderDetailsResponse(response.body());
            }
        });
    }
}
