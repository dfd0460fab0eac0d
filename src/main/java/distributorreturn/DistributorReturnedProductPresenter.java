package distributorreturn;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.DistributorReturnedProductDetailsResponse;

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
 * Loads one distributor returned product (by serial); the listener gets it, or an EmptyResult, under EVENT.
 */
public class DistributorReturnedProductPresenter extends BasePresenter {
    public static Integer EVENT = DistributorReturnedProductPresenter.class.getName().hashCode();

    public DistributorReturnedProductPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void findById(Long id) {
        if (id == null) return;
        Call<DistributorReturnedProductDetailsResponse> call =
                ApiClientProvider.get(context).create(DistributorReturnedProductApi.class).findById(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DistributorReturnedProductDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), EVENT));
            }

            @Override
            public void onSuccess(Response<DistributorReturnedProductDetailsResponse> response) {
                hideProgress();
                DistributorReturnedProductDetailsResponse body = response.body();
                try {
                    checkResponse(body);
                    if (body.getData() == null) throw new ResponseException(errorContext, "Data");
                    ReturnedProductDTO returnedProduct = body.getData().getReturnedProduct();
                    if (returnedProduct == null) throw new ResponseException(errorContext, "Details");
                    if (listener != null) listener.onResult(new ResultEvent(returnedProduct, EVENT));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), EVENT));
                }
            }
        });
    }
}
