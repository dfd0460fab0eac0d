/*
 * Saves edits to an existing GalriMexDTO through GalriMexService.edit and reports to the
 * ResultListener under this class's requestCode. save sends the request. saveWithOrder first
 * records a SavedOrder in a field that both the success and failure paths read: its id goes into
 * error messages and, on success, into the OrderSubmission handed to the listener. Only one
 * SavedOrder is held at a time, so starting another labelled save before the first reports back
 * replaces the label. Each reporting path clears the field afterwards.
 */
package app.galrimex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.GalriMexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;


import app.dashboard.ApiClientProvider;

import api.GalriMexService;

import java.util.Locale;

import base.BasePresenter;
import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import model.OrderSubmission;
import model.SavedOrder;

import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GalriMexSaver extends BasePresenter {

  public static Integer requestCode = GalriMexSaver.class.getName().hashCode();

  /**
   * Only saveWithOrder sets this. It is cleared once its request reports back, so a later plain
   * save does not label its errors with an earlier saved order.
   */
  private SavedOrder savedOrder;

  public GalriMexSaver(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  /**
   * On success the listener gets an OrderSubmission that pairs the response with savedOrder, which
   * is null for a plain save.
   */
  private void handleAddResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new ResponseException(errorContext, "Data");
      if (data.getId() == null) throw new ResponseException(errorContext, "Details");
      if (listener != null) {
        OrderSubmission orderSubmission = new OrderSubmission();
        orderSubmission.setResponse(response);
        orderSubmission.setSavedOrder(savedOrder);
        listener.onResult(new ResultEvent(orderSubmission, requestCode));
      }
    } catch (Exception e) {
      String errorMessage = e.getMessage();
      if (savedOrder != null) {
        // With a saved order, the message gains the label text and the order id. For example,
        // message "Bad quantity", label L and id 42 give "Bad quantity L: 42". Locale.US keeps the
        // digits in ASCII.
        errorMessage =
            String.format(
                Locale.US,
                "%s %s: %d",
                e.getMessage(),
                context.getString(R.string.order_validation_for_saved_order),
                savedOrder.getId());
      }
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, errorMessage);
      if (listener != null) {
        listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
      }
    }
    // Cleared after the dialog and the listener have used it, whichever branch ran.
    savedOrder = null;
  }

  public void save(GalriMexDTO dto) {
    if (dto == null) {
      // A null dto sends and reports nothing, but still drops any label that saveWithOrder set.
      savedOrder = null;
      return;
    }
    // get api caller
    Retrofit client = ApiClientProvider.get(context);
    GalriMexService service = client.create(GalriMexService.class);
    Call<BaseAddResponse> caller = service.edit(dto);
    // set api caller
    showProgress();
    addCall(caller);
    // make api request
    caller.enqueue(new ApiCallback<BaseAddResponse>(context) {
      @Override
      public void onFailure(Throwable throwable) {
        hideProgress();
        String errorMessage = throwable.getMessage();
        if (savedOrder != null) {
          errorMessage =
              String.format(
                  Locale.US,
                  "%s %s: %d",
                  throwable.getMessage(),
                  context.getString(R.string.order_validation_for_saved_order),
                  savedOrder.getId());
        }
        // Cleared before the dialog and the listener run, so a save the listener starts keeps its
        // own label.
        savedOrder = null;
        UiHelper.showMessageDialog(context, R.string.dialog_title_error, errorMessage);
        if (listener != null) {
          listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
        }
      }

      @Override
      public void onSuccess(Response<BaseAddResponse> response) {
        hideProgress();
        BaseAddResponse baseResponse = response.body();
        handleAddResponse(baseResponse);
      }
    });
  }

  /**
   * The label must be stored before save runs, because the callbacks read the field rather than a
   * copy of it.
   */
  public void saveWithOrder(GalriMexDTO dto, SavedOrder savedOrder) {
    this.savedOrder = savedOrder;
    save(dto);
  }
}
