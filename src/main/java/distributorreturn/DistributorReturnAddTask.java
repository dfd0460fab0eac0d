package distributorreturn;

import android.content.Context;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseSuccessResponse;

import api.DistributorReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.BasePresenter;
import base.ResultListener;
import exception.ResponseException;
import retrofit2.Call;

/**
 * Submits a distributor return by serial (the rows in its list); the listener gets the response,
 * or an EmptyResult, under KEY. ReturnedProductAddTask does the same for customer returns.
 */
public class DistributorReturnAddTask extends BasePresenter {
    public static Integer KEY = DistributorReturnAddTask.class.getName().hashCode();

    public DistributorReturnAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submit(ReturnedProductDTO returnedProduct) {
        send(ApiClientProvider.get(context).create(DistributorReturnedProductApi.class).add(returnedProduct), KEY);
    }

    protected void send(Call<BaseSuccessResponse> call, Integer key) {
        enqueue(call, BaseSuccessResponse.class, key, true, body -> {
            if (body.getData() == null || !Boolean.TRUE.equals(body.getData().getSuccess()))
                throw new ResponseException(errorContext, "Success");
            return body;
        });
    }
}
