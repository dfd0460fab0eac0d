package nordaria;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.CustomerReturnedProductDetailsResponse;

import api.CustomerReturnedProductApi;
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
 * Loads one customer returned product (by serial); the listener gets it, or an EmptyResult, under EVENT.
 */
public class NordaRiaDetailsPresenter extends BasePresenter {
    public static Integer EVENT = NordaRiaDetailsPresenter.class.getName().hashCode();

    public NordaRiaDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void findById(Long id) {
        if (id == null) return;
        Call<CustomerReturnedProductDetailsResponse> call =
                ApiClientProvider.get(context).create(CustomerReturnedProductApi.class).getCustomerReturnedProductDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CustomerReturnedProductDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), EVENT));
            }

            @Override
            public void onSuccess(Response<CustomerReturnedProductDetailsResponse> response) {
                hideProgress();
                CustomerReturnedProductDetailsResponse body = response.body();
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
