/*
 * send shows the progress dialog, registers the call and enqueues it. A reply whose envelope
 * passes checkResponse and holds an id reaches the listener as that id; every other outcome goes
 * to fail.
 */
package base;

import android.content.Context;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the presenters whose call answers with the new record's id (BaseAddResponse): the listener
 * gets the id (Long) under the tag, or, through fail, an EmptyResult carrying the reason.
 */
public abstract class AddCallPresenter extends BasePresenter {
    private final Integer tag;

    protected AddCallPresenter(Context context, ResultListener listener, Integer tag) {
        super(context, listener);
        this.tag = tag;
    }

    /**
     * BaseAddResponse is a concrete type argument, so ApiCallback can parse an error envelope and
     * route it to onSuccess, where checkResponse throws with the server's message.
     */
    protected void send(Call<BaseAddResponse> call) {
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                fail(throwable);
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    BaseAddResponseData data = response.body().getData();
                    // A missing data block or a missing id counts as a failure, so the listener
                    // never receives a null id.
                    if (data == null || data.getId() == null) throw new ResponseException(errorContext, "Data");
                    if (listener != null) listener.onResult(new ResultEvent(data.getId(), tag));
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    /**
     * Protected so that subclasses can report their own errors the same way. The message is null
     * when the throwable has none.
     */
    protected void fail(Throwable error) {
        EmptyResult result = new EmptyResult();
        result.setMessage(error.getMessage());
        if (listener != null) listener.onResult(new ResultEvent(result, tag));
    }
}
