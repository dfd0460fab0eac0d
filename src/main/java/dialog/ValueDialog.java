package dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.distributor.R;

import base.ResultEvent;
import base.ResultListener;
import fieldvalue.FieldValueUploader;

/**
 * Uploads a field value that is still a local file path while a progress dialog shows, then hands
 * the server id (or an EmptyResult) to the listener. Cancelling the dialog drops the result.
 */
public class ValueDialog {
    private final Context context;
    private final ResultListener listener;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private boolean canceled;

    public ValueDialog(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ValueDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ValueDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public void show(String value) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.progress_dialog_message));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(d -> canceled = true);
        dialog.show();
        new FieldValueUploader(context, event -> {
            if (canceled) return;
            dialog.dismiss();
            if (listener != null) listener.onResult(event);
        }).upload(value);
    }
}
