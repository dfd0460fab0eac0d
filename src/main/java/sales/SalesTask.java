/*
 * execute asks the FenroBex list endpoint for active orders dated from the period start to today.
 * It takes the total amount from the response data rather than from the records. Unlike the other
 * tasks here, it shows no progress and no dialog: errors are printed and reported as an
 * EmptyResult. notifyListener wraps every outcome in a ResultEvent with taskTag.
 */
package sales;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexListResponseData;

import java.util.Calendar;

import api.FenroBexService;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.DateUtils;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the total amount of the secondary (FenroBex) orders from the start of the current period
 * up to today. The listener gets the total as a Double, or an EmptyResult on failure.
 */
public class SalesTask extends BasePresenter {
    public static Integer taskTag = SalesTask.class.getName().hashCode();

    public SalesTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void execute() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Both dates come from separate Calendar.getInstance calls. The start is moved back by
        // DateUtils.getPeriodStart before formatting.
        criteria.setFromDate(DateUtils.formatDate(DateUtils.getPeriodStart(Calendar.getInstance())));
        criteria.setToDate(DateUtils.formatDate(Calendar.getInstance()));
        criteria.setPageNumber(0);
        // Page 0 with one record per page keeps the payload small. The records in the page are
        // never read; only the total from the data is used.
        criteria.setRecordsPerPage(1);
        Call<FenroBexListResponse> call = ApiClientProvider.get(context).create(FenroBexService.class).list(criteria);
        addCall(call);
        call.enqueue(new ApiCallback<FenroBexListResponse>(context) {
            @Override
            public void onSuccess(Response<FenroBexListResponse> response) {
                try {
                    checkResponse(response.body());
                    FenroBexListResponseData data = response.body().getData();
                    // Missing data counts as an error and ends as an EmptyResult, like a failed
                    // checkResponse or a null body.
                    if (data == null) throw new ResponseException(errorContext, "Data");
                    notifyListener(data.getTotalAmount());
                } catch (Exception e) {
                    // Failures are only printed; the user sees no message from this task.
                    e.printStackTrace();
                    notifyListener(new EmptyResult());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure likewise reports an EmptyResult with no dialog.
                notifyListener(new EmptyResult());
            }
        });
    }

    /**
     * Drops the result when no listener is set; otherwise sends it under taskTag.
     */
    private void notifyListener(Object result) {
        if (listener != null) listener.onResult(new ResultEvent(result, taskTag));
    }
}
