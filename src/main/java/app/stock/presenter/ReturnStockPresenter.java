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

import da.b_2;
import da.d_2;
import da.r_2;
import da.s_2;

import app.dashboard.ApiClientProvider;

import exception.ResponseException;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 返品在庫プレゼンター
 */
public class ReturnStockPresenter extends BasePresenter {

    /**
     * Derived from the class name so a listener shared by several presenters can tell these
     * results apart. Hash collisions between names are not checked.
     */
    public static Integer requestId = ReturnStockPresenter.class.getName().hashCode();

    public ReturnStockPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * 返品在庫の応答処理
     */
    private void onReturnStockListResponse(final DistributorReturnStockListResponse response) {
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
            showError(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * 卸売商の返品在庫に関する要請
     * @param criteria 検索基準
     */
    public void fetchDistributorReturnStock(final SearchCriteriaDTO criteria) {
        // Uses the secondary API client, unlike the current-stock fetch. There is no null check on
        // criteria here, so it is passed to the API call as given.
        s_2 client = ApiClientProvider.getSecondaryApiClient(context);
        DistributorStockApi api = client.b(DistributorStockApi.class);
        b_2<DistributorReturnStockListResponse> call = api.getDistributorReturnStockList(criteria);
        showProgress();
        call.O(new d_2<DistributorReturnStockListResponse>() {
            @Override
            public void a(b_2<DistributorReturnStockListResponse> call, r_2<DistributorReturnStockListResponse> response) {
                // Hidden before any branching, so every reply, including a 401 or an unreadable
                // error payload, clears the progress indicator.
                hideProgress();
                // 401(unauthorized), refresh token
                if(response.b() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // other error
                if (!response.e() && response.a() == null) {
                    try {
                        String errorResponse = response.d().h0();
                        DistributorReturnStockListResponse responseObj = new ObjectMapper().readValue(errorResponse, DistributorReturnStockListResponse.class);
                        onReturnStockListResponse(responseObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // success
                onReturnStockListResponse(response.a());
            }

            @Override
            public void b(b_2<DistributorReturnStockListResponse> call, Throwable t) {
                // Failure path: hide progress and show the throwable's message. The listener is
                // not called.
                hideProgress();
                showError(R.string.dialog_title_error, t.getMessage());
            }

        });
    }
}
