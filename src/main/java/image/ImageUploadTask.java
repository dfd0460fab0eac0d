package image;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseAddResponse;

import java.io.File;

import api.SystemApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.UiHelper;
import exception.ResponseException;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Uploads an image file (POST file/upload, multipart part "file"); the listener gets the stored
 * file's id (Long), or an EmptyResult, under KEY.
 */
public class ImageUploadTask extends BasePresenter {
    public static Integer KEY = ImageUploadTask.class.getName().hashCode();

    public ImageUploadTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void upload(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, path);
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), KEY));
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        Call<BaseAddResponse> call = ApiClientProvider.get(context).create(SystemApi.class).uploadFile(part);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), KEY));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse body = response.body();
                try {
                    checkResponse(body);
                    if (body.getData() == null || body.getData().getId() == null) throw new ResponseException(errorContext, "Id");
                    if (listener != null) listener.onResult(new ResultEvent(body.getData().getId(), KEY));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), KEY));
                }
            }
        });
    }
}
