/*
 * Saves a retailer order to the server, optionally linked to a locally saved draft, and reports
 * the outcome to a ResultListener. saveOrderWithDraft records the draft in savedOrder and then
 * calls saveOrder. saveOrder enqueues the add call, and its callback routes the body to
 * onSaveResponse. On success the listener gets an OrderSubmission that pairs the response with the
 * draft. On failure the error dialog names the draft id when there is one, and an EmptyResult is
 * sent. savedOrder is cleared once a result is handled, so one save at a time per instance keeps
 * each draft paired with its own request.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import app.dashboard.ApiClientProvider;
import api.RetailerToGalriMexApi;
import common.UiHelper;
import exception.ResponseException;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import java.util.Locale;

import model.OrderSubmission;
import model.SavedOrder;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetailerOrderSaver extends BasePresenter {
    public static Integer tag = RetailerOrderSaver.class.getName().hashCode();

    /**
     * Set only by saveOrderWithDraft and cleared once the save result has been handled, so a later
     * plain saveOrder on the same instance reports no draft.
     */
    private SavedOrder savedOrder;

    public RetailerOrderSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * save response
     *
     * @param response response
     */
    private void onSaveResponse(BaseAddResponse response) {
        try{
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null){
                throw new ResponseException(errorContext,"Data");
            }
            Long id = data.getId();
            if (id == null){
                throw new ResponseException(errorContext,"Details");
            }

            // trigger listener
            if (listener != null) {
                // The submission pairs the server response with the draft, which is null for a
                // plain saveOrder, so a listener can tell which draft was saved.
                OrderSubmission submission = new OrderSubmission();
                submission.setResponse(response);
                submission.setSavedOrder(savedOrder);
                listener.onResult(new ResultEvent(submission, tag));
            }
        } catch (Exception e){
            // show error message
            if (savedOrder != null) {
                // With a draft, the message is the exception text, a localized label and the draft
                // id. For example, message "Invalid", label L and id 42 give "Invalid L: 42"; a
                // null id prints as "null".
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format(Locale.US, "%s %s: %d", e.getMessage(), context.getString(R.string.order_validation_for_saved_order), savedOrder.getId()));
            } else {
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            }
            // trigger listener with empty result
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }
        }
        // The draft is cleared after both the success and error paths, so the next plain save
        // reports none.
        savedOrder = null;
    }

    /**
     * save order
     *
     * @param order order
     */
    public void saveOrder(
            RetailerToGalriMexDTO order
    ){
        // A null order also clears any draft set by saveOrderWithDraft, and returns with no
        // request and no listener event.
        if (order==null){
            savedOrder = null;
            return;
        }
        // Sending save request to server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToGalriMexApi api = client.create(RetailerToGalriMexApi.class);
        Call<BaseAddResponse> call = api.addRetailerToGalriMex(order);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // show error message
                if (savedOrder != null) {
                    // Transport failures use the same draft-aware message format, built from the
                    // Throwable's message.
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format(Locale.US, "%s %s: %d", t.getMessage(), context.getString(R.string.order_validation_for_saved_order), savedOrder.getId()));
                } else {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                }
                // trigger listener with empty result
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
                // This failure path does not go through onSaveResponse, so it clears the draft
                // itself.
                savedOrder = null;
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                onSaveResponse(response.body());
            }
        });
    }

    /**
     * save order with draft order (saved order)
     *
     * @param order order
     * @param draftOrder draft order (saved order)
     */
    public void saveOrderWithDraft(
            RetailerToGalriMexDTO order,
            SavedOrder draftOrder
    ){
        // The draft must be stored before saveOrder runs, because the callbacks read savedOrder
        // when the response arrives.
        this.savedOrder = draftOrder;
        this.saveOrder(order);
    }
}
