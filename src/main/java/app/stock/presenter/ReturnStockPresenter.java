/*
 * Fetches a distributor's returned stock for a search criteria and hands the list to a
 * ResultListener. fetchDistributorReturnStock creates the API call, shows progress and enqueues
 * it. The callback treats a 401 by refreshing the token, parses an unsuccessful response's error
 * body into the normal response type, and sends every parsed response through
 * onReturnStockListResponse. That method checks the data and content list and delivers the list
 * tagged with requestId. Any error ends in a dialog and no listener call.
 */
package app.stock.presenter;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponseData;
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
 * 返品在庫プレゼンター
 */
public class ReturnStockPresenter extends BasePresenter {

    /**
     * Hash of this class's name, attached to each ResultEvent so the listener can tell which
     * presenter produced it.
     */
    public static Integer requestId = ReturnStockPresenter.class.getName().hashCode();

    public ReturnStockPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * 返品在庫の応答処理
     */
    private void onReturnStockListResponse(final DistributorReturnStockListResponse response) {
        // Anything thrown by checkResponse or the null checks lands in the catch, which shows the
        // message in an error dialog and delivers no result.
        try {
            checkResponse(response);
            DistributorReturnStockListResponseData data = response.getData();
            if (null == data) {
                throw new ResponseException("Data");
            }
            List<ReturnStockDTO> list = data.getContent();
            if (null == list) {
                throw new ResponseException("Return Stock List");
            }
            if (null != listener) {
                listener.onResult(new ResultEvent(list, requestId));
            }

        } catch (Exception e) {
            showDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * 卸売商の返品在庫に関する要請
     * @param criteria 検索基準
     */
    public void fetchDistributorReturnStock(final SearchCriteriaDTO criteria) {
        // The criteria is passed to the API call as given.
        Retrofit client = ApiClientProvider.get(context);
        DistributorStockApi api = client.create(DistributorStockApi.class);
        Call<DistributorReturnStockListResponse> call = api.getDistributorReturnStockList(criteria);
        showProgress();
        call.enqueue(new Callback<DistributorReturnStockListResponse>() {
            @Override
            public void onResponse(Call<DistributorReturnStockListResponse> call, Response<DistributorReturnStockListResponse> response) {
                // Hidden before any branch, so the dialogs below never appear over a running
                // progress indicator.
                hideProgress();
                // 401(unauthorized), refresh token
                if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    // A 401 ends the request here: the token is refreshed, a notice is shown, and
                    // the listener gets nothing. A refresh exception is only printed.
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
                    // The error body is read as text and parsed with Jackson into the same
                    // response type, so the server's error payload reaches the same checks and
                    // error dialog. Read or parse errors show their own message.
                    try {
                        String errorResponse = response.errorBody().string();
                        DistributorReturnStockListResponse responseObj = new ObjectMapper().readValue(errorResponse, DistributorReturnStockListResponse.class);
                        onReturnStockListResponse(responseObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(R.string.dialog_title_error, e.getMessage());
                    }
                    return;
                }

                // success
                onReturnStockListResponse(response.body());
            }

            @Override
            public void onFailure(Call<DistributorReturnStockListResponse> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }

        });
    }
}
