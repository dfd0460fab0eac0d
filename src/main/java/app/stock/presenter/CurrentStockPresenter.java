/*
 * Fetches the current stock of products for a search criteria over Retrofit and hands the
 * resulting list to a ResultListener. fetchCurrentStock builds the call, shows progress and
 * enqueues it. The callback handles a 401 by refreshing the token, parses an unsuccessful
 * response's error body into the same response type, and sends every parsed response through
 * onStockListResponse. That method checks the data and its content list, then delivers the list
 * tagged with requestId. Any failure along the way ends in an error dialog, not a listener call.
 */
package app.stock.presenter;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;

import api.DistributorStockApi;

import base.BasePresenter;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;


import app.dashboard.ApiClientProvider;

import exception.ResponseException;

import java.net.HttpURLConnection;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 現在庫プレゼンター
 */
public class CurrentStockPresenter extends BasePresenter {

    /**
     * Built from the hash code of the class name and attached to every ResultEvent this presenter
     * emits, so a shared listener can tell these results apart from other presenters' results.
     */
    public static Integer requestId = CurrentStockPresenter.class.getName().hashCode();

    public CurrentStockPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * 現在の在庫商品の応答処理
     */
    private void onStockListResponse(final CurrentStockOfProductsListResponse response) {
        // Exceptions from checkResponse or from the two null checks below are caught and shown as
        // an error dialog, and the listener then receives nothing.
        try {
            checkResponse(response);
            CurrentStockOfProductsListResponseData data = response.getData();
            if (null == data) {
                throw new ResponseException("Data");
            }
            List<ProductStockDTO> list = data.getContent();
            if (null == list) {
                throw new ResponseException("Stock List");
            }
            if (null != listener) {
                listener.onResult(new ResultEvent(list, requestId));
            }

        } catch (Exception e) {
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * 現在の商品在庫に関する要請
     * @param criteria 検索基準
     */
    public void fetchCurrentStock(final SearchCriteriaDTO criteria) {
        // A null criteria returns before any progress indicator or network call, so nothing is
        // shown and no result is delivered.
        if (null == criteria) {
            return;
        }

        Retrofit client = ApiClientProvider.get(context);
        DistributorStockApi api = client.create(DistributorStockApi.class);
        Call<CurrentStockOfProductsListResponse> call = api.getCurrentStockOfProducts(criteria);
        showProgress();
        call.enqueue(new Callback<CurrentStockOfProductsListResponse>() {
            @Override
            public void onResponse(Call<CurrentStockOfProductsListResponse> call, Response<CurrentStockOfProductsListResponse> response) {
                // Progress is hidden first, so the indicator is gone before any dialog appears or
                // the callback returns.
                hideProgress();
                // 401(unauthorized), refresh token
                if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    // After a 401 the request is not retried and the listener gets no result. The
                    // dialog only reports that the token was updated, and a failing refresh just
                    // prints a stack trace.
                    try {
                        TokenRefresher.refresh(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // other error
                if (!response.isSuccessful() && response.body() == null) {
                    // Jackson parses the error body into the normal response type, so the server's
                    // error payload passes through the same checks and dialog. A read or parse
                    // failure shows its own message instead.
                    try {
                        String errorResponse = response.errorBody().string();
                        CurrentStockOfProductsListResponse responseObj = new ObjectMapper().readValue(errorResponse, CurrentStockOfProductsListResponse.class);
                        onStockListResponse(responseObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                    return;
                }

                // success
                onStockListResponse(response.body());
            }

            @Override
            public void onFailure(Call<CurrentStockOfProductsListResponse> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }

        });
    }
}
