/*
 * Picks the report endpoint by level and sends it with the criteria built by the
 * SalesTargetSearchPresenter base. The response's data goes to the listener under requestId, and
 * any failure becomes an EmptyResult without an error dialog.
 */
package app.teltafen;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TeltaFenReportResponse;

import api.TeltaFenService;
import app.dashboard.ApiClientProvider;
import app.salestarget.SalesTargetSearchPresenter;
import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the target and achievement report of the filter's month for a level (1 sales, 2 product,
 * 3 product line); the listener gets the report data, or an EmptyResult on failure.
 */
public class TeltaFenReportLoader extends SalesTargetSearchPresenter {
    /**
     * Every instance shares this one tag, so callers tell loaders apart by the listener they
     * passed in, not by this value.
     */
    public static Integer requestId = TeltaFenReportLoader.class.getName().hashCode();

    public TeltaFenReportLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadReport(int level) {
        SearchCriteriaDTO criteria = createSearchCriteria();
        TeltaFenService service = ApiClientProvider.get(context).create(TeltaFenService.class);
        // Level 2 calls productSalesTeltaFen and level 3 calls miscSalesTeltaFen. Any other value,
        // 1 included, calls salesTeltaFen.
        Call<TeltaFenReportResponse> call = level == 2 ? service.productSalesTeltaFen(criteria)
                : level == 3 ? service.miscSalesTeltaFen(criteria) : service.salesTeltaFen(criteria);
        showProgress();
        addCall(call);
        // The anonymous subclass names TeltaFenReportResponse as its type argument. That lets
        // ApiCallback read an error envelope and send it to onSuccess, where checkResponse turns
        // it into an exception.
        call.enqueue(new ApiCallback<TeltaFenReportResponse>(context) {
            @Override
            public void onSuccess(Response<TeltaFenReportResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    // A response that passes the status check but carries no data is treated as a
                    // failure as well.
                    if (response.body().getData() == null) throw new ResponseException(errorContext, "Data");
                    post(response.body().getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    post(new EmptyResult());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                post(new EmptyResult());
            }
        });
    }

    private void post(Object result) {
        if (listener != null) listener.onResult(new ResultEvent(result, requestId));
    }
}
