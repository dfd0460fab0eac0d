/*
 * Sends a DrabeNorDTO to the service's add endpoint through Retrofit and reports the outcome to
 * the presenter's listener under taskId. submit builds the service, shows progress, registers the
 * call with addCall and enqueues it. The callback hides progress, then either reports an
 * EmptyResult on failure or passes the body to handleResponse. handleResponse accepts the body
 * only when it holds a data block with an id, reporting the whole response; otherwise it shows an
 * error dialog and reports an EmptyResult.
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
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;


public class DrabeNorAddTask extends BasePresenter {
    /**
     * Computed from the fully qualified class name's hash, so every instance reports under the
     * same id and listeners can tell this task's events apart.
     */
    public static Integer taskId = DrabeNorAddTask.class.getName().hashCode();

    public DrabeNorAddTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void submit(DrabeNorDTO drabeNor) {
        // A null DTO is replaced by an empty one, so the request is still sent rather than
        // skipped.
        if (drabeNor == null) {
            drabeNor = new DrabeNorDTO();
        }

        Retrofit retrofitClient = ApiClientProvider.get(context);
        DrabeNorService service =
                retrofitClient.create(DrabeNorService.class);
        Call<BaseAddResponse> call = service.add(drabeNor);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable error) {
                DrabeNorAddTask.this.hideProgress();
                if (DrabeNorAddTask.this.listener != null) {
                    DrabeNorAddTask.this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                DrabeNorAddTask.this.hideProgress();
                // In Retrofit body() can be null; any exception raised while reading it is caught
                // in handleResponse like the explicit checks.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseAddResponse data) {
        try {
            checkResponse(data);
            BaseAddResponseData content = data.getData();
            // The message from a missing block becomes the dialog text, e.g. errorContext "Add"
            // gives "Response [Add]: null. Data".
            if (content == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            if (content.getId() == null) {
                throw new ResponseException(this.errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data, taskId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }
}
