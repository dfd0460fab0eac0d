/*
 * Fetches one dealer delivery challan by id and reports one ResultEvent per request. execute
 * enqueues the details call with progress shown and the call registered on the presenter.
 * onFailure reports an EmptyResult directly. onSuccess hands the body to handleResponse, which
 * checks the envelope, its Data, and the nested challan before reporting the challan itself.
 */
package dealer;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.DealerDeliveryDetailsResponse;

import api.DealerDeliveryService;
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
 * Loads one dealer delivery challan; the listener gets it, or an EmptyResult on failure, under tag.
 */
public class DealerDetailsTask extends BasePresenter {
    /**
     * Hash of the class name; a shared listener uses it to recognise this task's results.
     */
    public static Integer tag = DealerDetailsTask.class.getName().hashCode();

    public DealerDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void execute(Long id) {
        // A null id starts no request and produces no result event.
        if (id == null) return;
        Call<DealerDeliveryDetailsResponse> call = ApiClientProvider.get(context).create(DealerDeliveryService.class).getDetails(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DealerDeliveryDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<DealerDeliveryDetailsResponse> response) {
                hideProgress();
                // Progress is hidden before the body is checked, on the success path as well as
                // the failure path.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(DealerDeliveryDetailsResponse response) {
        try {
            checkResponse(response);
            if (response.getData() == null) throw new ResponseException(errorContext, "Data");
            DealerDeliveryChallanDTO challan = response.getData().getDealerDeliveryChallan();
            // The challan is unwrapped from Data, so the listener receives the
            // DealerDeliveryChallanDTO rather than the whole response, unlike
            // DealerChallanApproveTask.
            if (challan == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(challan, tag));
        } catch (Exception e) {
            // Every validation failure shows the exception's message and still answers the
            // listener with an EmptyResult, so a waiting caller hears back on failure too.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
        }
    }
}
