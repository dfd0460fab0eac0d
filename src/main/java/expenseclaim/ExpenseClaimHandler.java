/*
 * Builds a search criteria from the filter, posts it through the expense-claim API and reports the
 * result to the listener under taskTag. Of the filter's date only the month and year are sent, not
 * the day. Progress is shown before the call is queued and hidden in both callbacks. A bad
 * response, null data or a call failure all end in an EmptyResult instead of an exception, so the
 * listener sees either the claim list or an empty result.
 */
package expenseclaim;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.response.ExpenseClaimListResponseData;

import java.util.Calendar;

import api.ExpenseClaimApi;
import app.dashboard.ApiClientProvider;
import app.filter.IdDateFilter;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists the expense claims of a month. The filter carries the user id (maxId), the approval
 * status name (text) and a day of the month (date). The listener gets the claims as a List, or an
 * EmptyResult on failure.
 */
public class ExpenseClaimHandler extends BasePresenter {
    /**
     * Derived from the class name's hash, so a listener shared with other tasks can tell this
     * handler's events apart.
     */
    public static Integer taskTag = ExpenseClaimHandler.class.getName().hashCode();
    /**
     * Replaced by setFilter; execute reads it when it runs, so set the filter before calling
     * execute.
     */
    private IdDateFilter filter = new IdDateFilter();

    public ExpenseClaimHandler(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(IdDateFilter filter) {
        this.filter = filter;
    }

    public void execute() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setUserId(filter.getMaxId());
        criteria.setApproveFilter(filter.getText());
        if (filter.getDate() != null) {
            // Calendar.MONTH is zero-based, hence the +1: a date in March gives 2 + 1 = 3. With a
            // null date, month and year are left unset in the criteria.
            criteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            criteria.setYear(filter.getDate().get(Calendar.YEAR));
        }
        Call<ExpenseClaimListResponse> call = ApiClientProvider.get(context).create(ExpenseClaimApi.class).listExpenseClaims(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseClaimListResponse>(context) {
            @Override
            public void onSuccess(Response<ExpenseClaimListResponse> response) {
                hideProgress();
                try {
                    // Any exception thrown from here to the listener call is caught below and
                    // turned into an EmptyResult.
                    checkResponse(response.body());
                    ExpenseClaimListResponseData data = response.body().getData();
                    // Null data is raised as a response error labelled "Data", so it takes the
                    // same EmptyResult path as a bad response.
                    if (data == null) throw new ResponseException(errorContext, "Data");
                    notifyListener(data.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyListener(new EmptyResult());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network or call failure hides progress and sends an empty result; no message
                // is shown here.
                hideProgress();
                notifyListener(new EmptyResult());
            }
        });
    }

    private void notifyListener(Object result) {
        // Results are dropped when no listener was given.
        if (listener != null) listener.onResult(new ResultEvent(result, taskTag));
    }
}
