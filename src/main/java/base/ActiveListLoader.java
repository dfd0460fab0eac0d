package base;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PageResponse;

import java.lang.reflect.Type;
import java.util.List;

import app.dashboard.ApiClientProvider;
import common.UiHelper;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the active records of one list endpoint. The listener gets the list, or an EmptyResult on
 * failure, under the subclass's tag.
 */
public abstract class ActiveListLoader<T extends PageResponse<?>> extends BasePresenter {
    private final Integer tag;
    private final Class<T> responseClass;

    protected ActiveListLoader(Context context, ResultListener listener, Integer tag, Class<T> responseClass) {
        super(context, listener);
        this.tag = tag;
        this.responseClass = responseClass;
    }

    protected abstract Call<T> createCall(Retrofit client, SearchCriteriaDTO criteria);

    public void load() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<T> call = createCall(ApiClientProvider.get(context), criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<T>(context) {
            @Override
            protected Type responseType() {
                return responseClass;
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<T> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(T response) {
        try {
            checkResponse(response);
            List<?> list = response.getContent();
            if (list == null) throw new ResponseException(errorContext, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, tag));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
        }
    }
}
