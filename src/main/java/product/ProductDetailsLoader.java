/*
 * Fetches a single product by id and reports it to a result listener. loadDetails shows progress
 * and enqueues an asynchronous request, and each callback hides progress first. A transport
 * failure becomes an EmptyResult. A received body goes to handleDetailsResponse, which sends
 * either the ProductDTO or, after an error dialog, an EmptyResult. Every event carries loaderId so
 * a shared listener can tell which loader answered.
 */
package product;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.ProductDetailsResponse;
import com.dalveno.generic.response.ProductDetailsResponseData;

import common.UiHelper;


import app.dashboard.ApiClientProvider;

import api.ProductApi;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Details loader for product
 */
public class ProductDetailsLoader extends BasePresenter {

    /**
     * Computed with String.hashCode on the fully qualified class name; it is public and not final,
     * so other code can reassign it.
     */
    public static Integer loaderId = ProductDetailsLoader.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context  context
     * @param listener listener
     */
    public ProductDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Loads details
     */
    public void loadDetails(Long id) {
        Call<ProductDetailsResponse> call = ApiClientProvider.get(context).create(ProductApi.class).findById(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ProductDetailsLoader.this.hideProgress();
                if (ProductDetailsLoader.this.listener != null) {
                    // Failures still produce an event, so the listener is never left without an
                    // answer.
                    ProductDetailsLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<ProductDetailsResponse> result) {
                ProductDetailsLoader.this.hideProgress();
                // If body() is null, checkResponse or the getData call throws, and the catch below
                // reports it instead of letting the exception leave the callback.
                handleDetailsResponse(result.body());
            }
        });
    }

    /**
     * Handles details response
     *
     * @param response response
     */
    private void handleDetailsResponse(ProductDetailsResponse response) {
        try {
            checkResponse(response);
            ProductDetailsResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException("Data");
            }
            ProductDTO details = data.getProduct();
            if (details == null) {
                throw new ResponseException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(details, loaderId));
            }
        } catch (Exception ex) {
            // The catch also wraps the listener call above, so a listener that throws is sent a
            // second event, this time an EmptyResult.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
            }
        }
    }
}
