package image;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseAddResponse;

import java.io.File;
import java.io.FileNotFoundException;

import api.SystemApi;
import app.dashboard.ApiClientProvider;
import base.AddCallPresenter;
import base.ResultListener;
import common.UiHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Uploads an image file (POST file/upload, multipart part "file"); the listener gets the stored
 * file's id (Long), or an EmptyResult, under KEY.
 */
public class ImageUploadTask extends AddCallPresenter {
    public static Integer KEY = ImageUploadTask.class.getName().hashCode();

    public ImageUploadTask(Context context, ResultListener listener) {
        super(context, listener, KEY);
    }

    public void upload(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            // A null path, a missing file or a directory fails with FileNotFoundException carrying
            // the path, before any request is made.
            fail(new FileNotFoundException(path));
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        Call<BaseAddResponse> call = ApiClientProvider.get(context).create(SystemApi.class).uploadFile(part);
        send(call);
    }

    @Override
    protected void fail(Throwable error) {
        // The error's message is shown first, then the parent reports the failure.
        UiHelper.showMessageDialog(context, R.string.dialog_title_error, error.getMessage());
        super.fail(error);
    }
}
