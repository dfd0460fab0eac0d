/*
 * Fetches one page of active products and reports it to a result listener. loadList builds search
 * criteria from the inherited pageNumber and recordsPerPage, shows progress and enqueues the
 * request, and each callback hides progress first. A transport failure becomes an EmptyResult. A
 * received body is checked by handleListResponse, which forwards the whole ProductListResponseData
 * or, after an error dialog, an EmptyResult. Events are tagged with loaderId.
 */
package product;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;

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
import retrofit2.Retrofit;

/**
 * Product list loader
 */
public class ProductListLoader extends BasePresenter {

    public static Integer loaderId = ProductListLoader.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context  context
     * @param listener listener
     */
    public ProductListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Loads list using API call
     */
    public void loadList() {
        Retrofit client = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The inherited paging fields are read here, so a caller moves to another page by changing
        // them before calling loadList.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        Call<ProductListResponse> call = client.create(ProductApi.class).list(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ProductListLoader.this.hideProgress();
                if (ProductListLoader.this.listener != null) {
                    ProductListLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<ProductListResponse> result) {
                ProductListLoader.this.hideProgress();
                // A null body makes checkResponse or getData throw, and the catch below turns that
                // into an error dialog and an EmptyResult.
                handleListResponse(result.body());
            }
        });
    }

    /**
     * Handles response
     *
     * @param response response
     */
    private void handleListResponse(ProductListResponse response) {
        try {
            checkResponse(response);
            ProductListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // Only null content is an error; an empty list passes and reaches the listener as a
            // normal result.
            if (data.getContent() == null) {
                throw new ResponseException(errorContext, "List");
            }
            if (listener != null) {
                // The whole data object is sent, not just its content list.
                listener.onResult(new ResultEvent(data, loaderId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
            }
        }
    }
}
