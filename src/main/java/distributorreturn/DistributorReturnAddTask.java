package distributorreturn;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseSuccessResponse;

import api.DistributorReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.UiHelper;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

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
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), key));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                BaseSuccessResponse body = response.body();
                try {
                    checkResponse(body);
                    if (body.getData() == null || !Boolean.TRUE.equals(body.getData().getSuccess()))
                        throw new ResponseException(errorContext, "Success");
                    if (listener != null) listener.onResult(new ResultEvent(body, key));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), key));
                }
            }
        });
    }
}
