/*
 * Checks a local path, wraps the file as multipart part "file" with a generic binary type, and
 * hands the call to AddCallPresenter's send, which reports under TAG. Both setters return this, so
 * they can be chained before upload. fail is overridden to show an error dialog unless silent is
 * set, then defers to the parent.
 */
package fieldvalue;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseAddResponse;

import java.io.File;

import api.SystemApi;
import app.dashboard.ApiClientProvider;
import base.AddCallPresenter;
import base.ResultListener;
import common.UiHelper;
import exception.ResponseException;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Uploads a local file (POST file/upload) and hands its server id (Long) to the listener, or an
 * EmptyResult. Silent mode shows no error dialog (for background work).
 */
public class FieldValueUploader extends AddCallPresenter {
    public static final Integer TAG = FieldValueUploader.class.getName().hashCode();
    /**
     * False by default, so errors show a dialog unless setSilent(true) is called before upload.
     */
    private boolean silent;

    public FieldValueUploader(Context context, ResultListener listener) {
        super(context, listener, TAG);
    }

    @Override
    public FieldValueUploader setShowProgress(boolean showProgress) {
        super.setShowProgress(showProgress);
        return this;
    }

    public FieldValueUploader setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public void upload(String path) {
        // Strips a leading "file:" scheme: "file:/data/x.jpg" becomes "/data/x.jpg". A null path
        // gives no file.
        File file = path == null ? null : new File(path.startsWith("file:") ? path.substring(5) : path);
        // Missing paths and directories fail before any request is made, with the path as the
        // error text.
        if (file == null || !file.isFile()) {
            fail(new ResponseException(errorContext, path));
            return;
        }
        RequestBody body = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        Call<BaseAddResponse> call = ApiClientProvider.get(context).create(SystemApi.class)
                .uploadFile(MultipartBody.Part.createFormData("file", file.getName(), body));
        send(call);
    }

    @Override
    protected void fail(Throwable error) {
        // Skipped in silent mode; the parent's fail runs in both cases.
        if (!silent) UiHelper.showMessageDialog(context, R.string.dialog_title_error, error.getMessage());
        super.fail(error);
    }
}
