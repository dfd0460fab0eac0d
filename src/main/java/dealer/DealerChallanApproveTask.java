/*
 * Posts a dealer delivery challan approval and turns the outcome into one ResultEvent for the
 * listener. execute builds the Retrofit call and passes it to send. send shows progress, registers
 * the call with the presenter, and on completion hides progress, validates the BaseApproveResponse
 * body, and reports either the body or an EmptyResult. The tag is read through getTag before the
 * call is enqueued, so a subclass can reuse send while reporting under its own tag.
 */
package dealer;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseApproveResponse;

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
 * Receives (approves) a dealer delivery challan; the listener gets the whole response, or an
 * EmptyResult on failure, under tag.
 */
public class DealerChallanApproveTask extends BasePresenter {
    /**
     * Hash of the fully qualified class name, used to tell this task's results apart from others
     * arriving at a shared listener.
     */
    public static Integer tag = DealerChallanApproveTask.class.getName().hashCode();

    public DealerChallanApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void execute(DealerDeliveryChallanDTO delivery) {
        // A null challan sends nothing, shows no progress, and never calls the listener.
        if (delivery == null) return;
        send(ApiClientProvider.get(context).create(DealerDeliveryService.class).approve(delivery),
                R.string.delivery_receive_failed);
    }

    /** Shared with DealerChallanCancelTask: sends the call and reports under this class's tag. */
    protected void send(Call<BaseApproveResponse> call, int failedMessage) {
        // Captured once so both callbacks report the same tag. It goes through getTag rather than
        // the static field, because a subclass's static field of the same name only hides this one
        // and is not overridden.
        Integer tag = getTag();
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse body = response.body();
                try {
                    checkResponse(body);
                    // Data is checked first and then its success flag. A failure in either falls
                    // to the catch below, which reports an EmptyResult.
                    if (body.getData() == null) throw new ResponseException(errorContext, "Data");
                    if (!body.getData().getSuccess()) {
                        // On an unsuccessful approval, the caller-supplied failure message is
                        // shown here, and the catch block then also shows the exception's own
                        // message.
                        showDialog(R.string.dialog_title_error, failedMessage);
                        throw new ResponseException(errorContext, "Details");
                    }
                    if (listener != null) listener.onResult(new ResultEvent(body, tag));
                } catch (Exception e) {
                    // Any exception thrown while checking the body ends here: an error dialog with
                    // the exception's message, then an EmptyResult under the same tag.
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }
        });
    }

    /**
     * DealerChallanCancelTask overrides this to return its own tag.
     */
    protected Integer getTag() {
        return tag;
    }
}
