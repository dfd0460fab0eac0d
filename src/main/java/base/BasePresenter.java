package base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseResponse;

import common.UiHelper;
import common.ValueUtils;

import exception.ResponseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the presenters and tasks: holds the context and listener, shows a progress dialog while
 * a call runs, checks the response envelope and keeps the paging state sent with list requests.
 */
public class BasePresenter {
    protected Context context;
    protected ResultListener listener;
    /** Names the presenter in ResponseException messages. */
    protected String errorContext = getClass().getSimpleName();
    protected ProgressDialog progressDialog;
    protected Integer pageNumber;
    protected Integer recordsPerPage;
    private boolean progressEnabled = true;
    private final List<Call<?>> calls = new ArrayList<>();

    public BasePresenter(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public BasePresenter setShowProgress(boolean showProgress) {
        this.progressEnabled = showProgress;
        return this;
    }

    protected boolean isProgressEnabled() {
        return progressEnabled && context instanceof Activity;
    }

    protected void showProgress() {
        if (!isProgressEnabled() || (progressDialog != null && progressDialog.isShowing())) return;
        progressDialog = ProgressDialog.show(context, "",
                context.getString(R.string.progress_dialog_message), true, false);
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    protected void addCall(Call<?> call) {
        calls.add(call);
    }

    /**
     * A null response, or a StatusCode other than 200, throws a ResponseException carrying the
     * server's StatusMessage (or Error).
     */
    protected void checkResponse(BaseResponse response) throws Exception {
        if (response == null) throw new ResponseException(errorContext);
        if (response.getStatusCode() != 200) {
            String message = ValueUtils.isNotEmpty(response.getStatusMessage())
                    ? response.getStatusMessage() : response.getError();
            throw new ResponseException(errorContext, message);
        }
    }

    /** Reads the result out of a body that passed checkResponse, throwing when it is missing. */
    protected interface BodyReader<T> {
        Object read(T body) throws Exception;
    }

    /**
     * Runs the call under the progress dialog. The listener gets what reader returns under tag, or,
     * after an error dialog, an EmptyResult; a failed call shows the dialog only when failureDialog is set.
     */
    protected <T extends BaseResponse> void enqueue(Call<T> call, Class<T> type, Integer tag,
                                                     boolean failureDialog, BodyReader<T> reader) {
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<T>(context) {
            @Override
            protected Type responseType() {
                return type;
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (failureDialog) UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<T> response) {
                hideProgress();
                T body = response.body();
                try {
                    checkResponse(body);
                    Object result = reader.read(body);
                    if (listener != null) listener.onResult(new ResultEvent(result, tag));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }
        });
    }

    protected void showDialog(int titleRes, int messageRes) {
        UiHelper.showOkDialog(context, titleRes, messageRes);
    }

    protected void showDialog(int titleRes, String message) {
        UiHelper.showMessageDialog(context, titleRes, message);
    }

    public void setPage(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    /** Moves to the next page: the first call after setPage(-1) requests page 0. */
    public void reset() {
        pageNumber = pageNumber == null ? 0 : pageNumber + 1;
    }
}
