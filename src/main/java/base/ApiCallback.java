package base;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseResponse;
import com.google.gson.Gson;

import common.ValueUtils;

import exception.AuthenticationFailedException;
import exception.ResponseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that sends a 2xx response to onSuccess and every failure to onFailure: a
 * network error as is, an expired token (HTTP 401 or error invalid_token) after refreshing it. An
 * error envelope (StatusCode set) goes to onSuccess, where the caller's checkResponse reports it; any
 * other server error comes as a ResponseException with the HTTP code.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    protected final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
            return;
        }
        BaseResponse error = null;
        String json = null;
        try (ResponseBody body = response.errorBody()) {
            if (body != null) error = new Gson().fromJson(json = body.string(), BaseResponse.class);
        } catch (Exception ignored) {
            // an error body that is not the envelope leaves only the HTTP code
        }
        if (response.code() == 401 || (error != null && ValueUtils.isEqual(error.getError(), "invalid_token"))) {
            TokenRefresher.refresh(context);
            onFailure(new AuthenticationFailedException(context.getString(R.string.common_refresh_token_updated)));
            return;
        }
        Type type = responseType();
        if (error != null && error.getStatusCode() != 0 && type instanceof Class && BaseResponse.class.isAssignableFrom((Class<?>) type)) {
            onSuccess(Response.success(new Gson().<T>fromJson(json, type)));
            return;
        }
        String message = error == null ? null
                : ValueUtils.isNotEmpty(error.getStatusMessage()) ? error.getStatusMessage() : error.getError();
        onFailure(new ResponseException(call.request().url().encodedPath(),
                ValueUtils.isNotEmpty(message) ? message : "HTTP " + response.code()));
    }

    /**
     * The response type, read off the subclass's type argument; a callback whose argument is a type
     * variable names the class here.
     */
    protected Type responseType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(t);
    }

    public void onSuccess(Response<T> response) {
    }

    public void onFailure(Throwable t) {
    }
}
