package distributorreturn;

import android.content.Context;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseResponse;

import base.BasePresenter;
import base.ResultListener;
import exception.ResponseException;


import retrofit2.Call;

/**
 * Loads one returned product (by serial) through the subclass's details call; the listener gets it,
 * or an EmptyResult, under the subclass's event.
 */
public abstract class ReturnedProductDetailsPresenter<T extends BaseResponse> extends BasePresenter {
    private final Integer event;
    private final Class<T> responseClass;

    protected ReturnedProductDetailsPresenter(Context context, ResultListener listener, Integer event, Class<T> responseClass) {
        super(context, listener);
        this.event = event;
        this.responseClass = responseClass;
    }

    protected abstract Call<T> detailsCall(Long id);

    /**
     * The returned product in the body; a body without Data throws a ResponseException.
     */
    protected abstract ReturnedProductDTO returnedProduct(T body) throws ResponseException;

    public void findById(Long id) {
        if (id == null) return;
        Call<T> call = detailsCall(id);
        enqueue(call, responseClass, event, false, body -> {
            ReturnedProductDTO returnedProduct = returnedProduct(body);
            if (returnedProduct == null) throw new ResponseException(errorContext, "Details");
            return returnedProduct;
        });
    }
}
