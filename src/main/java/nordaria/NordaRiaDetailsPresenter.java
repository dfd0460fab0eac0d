/*
 * Fetches one customer returned product by id through the shared ReturnedProductDetailsPresenter
 * flow. This class supplies two pieces to that flow: the Retrofit call to make, and the way to
 * pull the product out of its response.
 */
package nordaria;

import android.content.Context;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.CustomerReturnedProductDetailsResponse;

import api.CustomerReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.ResultListener;
import distributorreturn.ReturnedProductDetailsPresenter;
import exception.ResponseException;
import retrofit2.Call;

/**
 * Loads one customer returned product (by serial); the listener gets it, or an EmptyResult, under EVENT.
 */
public class NordaRiaDetailsPresenter extends ReturnedProductDetailsPresenter<CustomerReturnedProductDetailsResponse> {
    public static Integer EVENT = NordaRiaDetailsPresenter.class.getName().hashCode();

    public NordaRiaDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener, EVENT, CustomerReturnedProductDetailsResponse.class);
    }

    @Override
    protected Call<CustomerReturnedProductDetailsResponse> detailsCall(Long id) {
        // The id is passed unchanged to the customer returned product details endpoint.
        return ApiClientProvider.get(context).create(CustomerReturnedProductApi.class).getCustomerReturnedProductDetails(id);
    }

    @Override
    protected ReturnedProductDTO returnedProduct(CustomerReturnedProductDetailsResponse body) throws ResponseException {
        // A missing data block is reported as a ResponseException; a present block with a null
        // product is returned as null.
        if (body.getData() == null) throw new ResponseException(errorContext, "Data");
        return body.getData().getReturnedProduct();
    }
}
