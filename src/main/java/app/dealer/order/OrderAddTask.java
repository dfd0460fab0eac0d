/*
 * Submits a retailer order to the server through the edit endpoint and reports the result to a
 * ResultListener. addOrder always sends a request, substituting an empty DTO for a null order. The
 * callback hides progress and passes the body to onAddResponse. That method treats a response as
 * successful only when its data carries a non-null id, and then forwards the whole response. Any
 * other outcome shows an error dialog and emits an EmptyResult.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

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

public class OrderAddTask extends BasePresenter {
    public static Integer tag = OrderAddTask.class.getName().hashCode();

    public OrderAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * add response
     *
     * @param response response
     */
    private void onAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // The returned id is the marker of success; the listener gets the full response, not
            // just the id.
            Long id = data.getId();
            if (id == null) {
                throw new ResponseException(errorContext, "Details");
            }
            // triggers listener
            if (listener != null) {
                listener.onResult(new ResultEvent(response, tag));
            }
        } catch (Exception e) {
            // show error dialog
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // trigger listener with empty result
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }
        }
    }

    /**
     * add order
     *
     * @param order order
     */
    public void addOrder(
            RetailerToGalriMexDTO order
    ){
        // Sending edit request to server
        Retrofit client = ApiClientProvider.get(context);
        // Unlike the challan tasks, a null order does not return early: an empty DTO is sent
        // instead.
        if (order == null) {
            order = new RetailerToGalriMexDTO();
        }
        RetailerToGalriMexApi api = client.create(RetailerToGalriMexApi.class);
        // The add task posts to the edit endpoint of the order API.
        Call<BaseAddResponse> call = api.editRetailerToGalriMex(order);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onAddResponse(response.body());
            }
        });
    }

}
