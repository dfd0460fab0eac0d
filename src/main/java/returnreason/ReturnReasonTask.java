/*
 * load picks the distributor or the customer return reason endpoint from isPrimary and always asks
 * for active entries only. It then enqueues the call with a progress indicator. A transport
 * failure yields an EmptyResult without a dialog. A received response is checked and its content
 * list unwrapped; any problem shows an error dialog and yields an EmptyResult.
 */
package returnreason;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;

import java.util.List;

import api.ReturnReasonApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.UiHelper;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the active return reasons of distributor (primary) or customer returns; the listener gets
 * the list, or an EmptyResult, under KEY.
 */
public class ReturnReasonTask extends BasePresenter {
    public static Integer KEY = ReturnReasonTask.class.getName().hashCode();

    public ReturnReasonTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load(boolean isPrimary) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Active is the only criterion set, and both endpoints get the same criteria.
        criteria.setActive(true);
        ReturnReasonApi api = ApiClientProvider.get(context).create(ReturnReasonApi.class);
        // isPrimary true selects the distributor endpoint; false selects the customer endpoint.
        Call<ReturnReasonListResponse> call = isPrimary ? api.listDistributorReturnReasons(criteria) : api.listCustomerReturnReasons(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ReturnReasonListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden before the listener is told, on both paths.
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), KEY));
            }

            @Override
            public void onSuccess(Response<ReturnReasonListResponse> response) {
                hideProgress();
                ReturnReasonListResponse body = response.body();
                try {
                    // A null body fails either here or at getContent, and the catch turns it into
                    // an EmptyResult.
                    checkResponse(body);
                    List<ReturnReasonDTO> list = body.getContent();
                    // A null list counts as an error, but an empty list is passed on as a valid
                    // result.
                    if (list == null) throw new ResponseException(errorContext, "List");
                    if (listener != null) listener.onResult(new ResultEvent(list, KEY));
                } catch (Exception e) {
                    // The dialog shows the exception's message for any failure in this block
                    // before the EmptyResult is sent.
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), KEY));
                }
            }
        });
    }
}
