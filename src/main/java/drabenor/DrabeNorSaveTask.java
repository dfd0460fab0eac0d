/*
 * Sends an edited DrabeNorDTO to the service's edit endpoint and reports the outcome under taskId,
 * wrapping successes in a DealerPaymentSaveResult. submitWithFlag stores a flag on the instance
 * and calls submit. submit snapshots that flag into a final local and clears the field before
 * enqueueing; onSuccess puts the snapshot back just before handleResponse reads it. Transport
 * failures, and responses missing the data block or its id, report an EmptyResult instead.
 */
package drabenor;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import api.DrabeNorService;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.dashboard.ApiClientProvider;

import common.UiHelper;

import exception.ResponseException;

import model.DealerPaymentSaveResult;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;


public class DrabeNorSaveTask extends BasePresenter {
    /**
     * Class-name hash, shared by every instance, that listeners use to recognise save results.
     */
    public static Integer taskId = DrabeNorSaveTask.class.getName().hashCode();

    public DrabeNorSaveTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void submitWithFlag(DrabeNorDTO drabeNor, boolean flag) {
        // Unlike submit, a null DTO here sends nothing and produces no listener event or progress.
        if (drabeNor == null) {
            return;
        }
        // Stored on the instance for submit, which takes it for this request and clears it, so a
        // later plain submit, or an earlier request still in flight, does not report this flag.
        this.flag = flag;
        submit(drabeNor);
    }

    public void submit(DrabeNorDTO drabeNor) {
        // A plain submit with null still sends an empty DTO.
        if (drabeNor == null) {
            drabeNor = new DrabeNorDTO();
        }

        Retrofit retrofitClient = ApiClientProvider.get(context);
        DrabeNorService service =
                retrofitClient.create(DrabeNorService.class);
        Call<BaseAddResponse> call = service.edit(drabeNor);
        // Example: submitWithFlag(dto, true) sets the field to true; here requestFlag becomes true
        // and the field becomes null before the call is queued.
        final Boolean requestFlag = flag;
        flag = null;
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable error) {
                DrabeNorSaveTask.this.hideProgress();
                if (DrabeNorSaveTask.this.listener != null) {
                    DrabeNorSaveTask.this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                DrabeNorSaveTask.this.hideProgress();
                // Restores only this request's flag; the field keeps that value after
                // handleResponse until the next submit clears it. The failure branch does not
                // restore it.
                flag = requestFlag;
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseAddResponse data) {
        try {
            checkResponse(data);
            BaseAddResponseData content = data.getData();
            if (content == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            if (content.getId() == null) {
                throw new ResponseException(this.errorContext, "Details");
            }
            if (listener != null) {
                // Successful results are wrapped so the flag travels with the response. A plain
                // submit leaves the flag unset.
                DealerPaymentSaveResult result = new DealerPaymentSaveResult();
                result.setResponse(data);
                // When no flag came with the request, the result's flag keeps the
                // DealerPaymentSaveResult default.
                if (this.flag != null) {
                    result.setFlag(this.flag);
                }
                listener.onResult(new ResultEvent(result, taskId));
            }
        } catch (Exception ex) {
            // The error path reports a bare EmptyResult rather than a DealerPaymentSaveResult, so
            // listeners must check the result type.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }

    // Set by submitWithFlag and passed on with the result.
    Boolean flag;
}
