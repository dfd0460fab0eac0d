package distributorreturn;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.response.BaseResponse;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.UiHelper;
import exception.ResponseException;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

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
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<T>(context) {
            @Override
            protected Type responseType() {
                return responseClass;
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), event));
            }

            @Override
            public void onSuccess(Response<T> response) {
                hideProgress();
                T body = response.body();
                try {
                    checkResponse(body);
                    ReturnedProductDTO returnedProduct = returnedProduct(body);
                    if (returnedProduct == null) throw new ResponseException(errorContext, "Details");
                    if (listener != null) listener.onResult(new ResultEvent(returnedProduct, event));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), event));
                }
            }
        });
    }
}
