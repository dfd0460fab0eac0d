/*
 * Asks the server to close a retailer order by id and reports the outcome to a ResultListener.
 * closeOrderById enqueues the close call with progress shown, and the callback hides progress
 * before passing the body to onResponse. That method requires only that the response passes
 * checkResponse and carries a data block, then forwards the whole response. Failures instead show
 * an error dialog and emit an EmptyResult.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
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

public class OrderIdSubmitTask extends BasePresenter {
    public static Integer tag = OrderIdSubmitTask.class.getName().hashCode();

    public OrderIdSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * add response
     *
     * @param response response
     */
    private void onResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            // Only the presence of data is checked; unlike the add and save tasks, no returned id
            // is required.
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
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
     * @param id order id
     */
    public void closeOrderById(Long id) {
        // Sending close request to server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToGalriMexApi api = client.create(RetailerToGalriMexApi.class);
        // The id is passed through as given, with no null check.
        Call<BaseAddResponse> call = api.closeRetailerToGalriMex(id);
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
                // The qualifier makes the call resolve to this class's onResponse; without it, a
                // method of that name on the anonymous callback's type would hide it.
                OrderIdSubmitTask.this.onResponse(response.body());
            }
        });
    }

}
