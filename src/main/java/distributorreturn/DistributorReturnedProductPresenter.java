/*
 * Specialises ReturnedProductDetailsPresenter for distributor returns. It supplies the
 * DistributorReturnedProductApi findById call and the way to pull the returned product out of its
 * response. The base class runs the request and reports the result under EVENT.
 */
package distributorreturn;

import android.content.Context;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.DistributorReturnedProductDetailsResponse;

import api.DistributorReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.ResultListener;
import exception.ResponseException;
import retrofit2.Call;

/**
 * Loads one distributor returned product (by serial); the listener gets it, or an EmptyResult, under EVENT.
 */
public class DistributorReturnedProductPresenter extends ReturnedProductDetailsPresenter<DistributorReturnedProductDetailsResponse> {
    /**
     * Hash of the class name, handed to the base class as the event for every result.
     */
    public static Integer EVENT = DistributorReturnedProductPresenter.class.getName().hashCode();

    public DistributorReturnedProductPresenter(Context context, ResultListener listener) {
        super(context, listener, EVENT, DistributorReturnedProductDetailsResponse.class);
    }

    @Override
    protected Call<DistributorReturnedProductDetailsResponse> detailsCall(Long id) {
        return ApiClientProvider.get(context).create(DistributorReturnedProductApi.class).findById(id);
    }

    @Override
    protected ReturnedProductDTO returnedProduct(DistributorReturnedProductDetailsResponse body) throws ResponseException {
        // Only a missing Data is rejected here. A null returned product is passed back as is and
        // is rejected by the base class's findById.
        if (body.getData() == null) throw new ResponseException(errorContext, "Data");
        return body.getData().getReturnedProduct();
    }
}
