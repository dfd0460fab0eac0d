/*
 * Sends a primary order to the server and reports the outcome both as a dialog and to the
 * listener. submitOrder builds the Retrofit call, shows progress, registers it with addCall and
 * enqueues it. Both callback paths hide progress first, then show a dialog, then notify the
 * listener.
 */
package primaryorder;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;

import api.PrimaryOrderService;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Submits a primary order (e.g. the replacement of a distributor return) and shows the outcome;
 * the listener, if any, gets the new id or an EmptyResult under tag.
 */
public class PrimaryOrderSubmitTask extends BasePresenter {
    /**
     * Hash of the class name, carried by every event this task sends.
     */
    public static Integer tag = PrimaryOrderSubmitTask.class.getName().hashCode();

    public PrimaryOrderSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submitOrder(PrimaryOrderDTO order) {
        // A null order returns before any call or dialog, and the listener is not told.
        if (order == null) return;
        Call<BaseAddResponse> call = ApiClientProvider.get(context).create(PrimaryOrderService.class).add(order);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse body = response.body();
                try {
                    checkResponse(body);
                    // A missing data block and a missing id are both reported as "Id"; the catch
                    // below turns either of them, or a null body, into an error dialog and an
                    // EmptyResult.
                    if (body.getData() == null || body.getData().getId() == null) throw new ResponseException(errorContext, "Id");
                    // The success dialog appears before the listener receives the new id.
                    showDialog(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
                    if (listener != null) listener.onResult(new ResultEvent(body.getData().getId(), tag));
                } catch (Exception e) {
                    showDialog(R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }
        });
    }
}
