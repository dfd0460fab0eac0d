/*
 * Sends a criteria object with only the active flag set to the call the subclass builds. The
 * page's content list then goes to the listener through BasePresenter.enqueue.
 */
package base;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PageResponse;

import java.util.List;

import app.dashboard.ApiClientProvider;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active records of one list endpoint. The listener gets the list, or an EmptyResult on
 * failure, under the subclass's tag.
 */
public abstract class ActiveListLoader<T extends PageResponse<?>> extends BasePresenter {
    private final Integer tag;
    /**
     * Passed to enqueue as the response type, because T is a type variable and ApiCallback cannot
     * read it from the callback's type argument.
     */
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
        // With failureDialog false, a network failure only posts an EmptyResult. An error envelope
        // or a null content list shows the error dialog first. An empty list is passed on
        // unchanged.
        enqueue(call, responseClass, tag, false, body -> {
            List<?> list = body.getContent();
            if (list == null) throw new ResponseException(errorContext, "List");
            return list;
        });
    }
}
