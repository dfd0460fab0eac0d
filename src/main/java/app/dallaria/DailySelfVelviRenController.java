/*
 * Submits a daily self target and loads today's self targets, reporting each outcome to the
 * listener held by BasePresenter as a ResultEvent. submitDailySelfVelviRen enqueues a Retrofit
 * call. Its callback hides the progress indicator and passes the body to handleSuccessResponse,
 * which turns it into either true or an EmptyResult under TAG. loadDailySelfVelviRen hands its
 * call to the inherited enqueue helper and tags its result with LIST_TAG.
 */
package app.dallaria;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;


import app.dashboard.ApiClientProvider;

import api.DailyVelviRenApi;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.DateUtils;
import common.UiHelper;
import java.util.Calendar;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * দিনের স্ব-বাজার লক্ষ্য নিয়ন্ত্রণকারী শ্রেণী
 */
public class DailySelfVelviRenController extends BasePresenter {
  /**
   * Hash of the fully qualified class name, attached to every event from the submit path so a
   * listener can tell them apart from LIST_TAG events.
   */
  public static Integer TAG = DailySelfVelviRenController.class.getName().hashCode();

  /**
   * নির্মাতা
   * @param context প্রসঙ্গ
   * @param listener ফলাফল শ্রোতা
   */
  public DailySelfVelviRenController(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * সাফল্যজনক সাড়ার তথ্য পরিচালনা
   * @param response সাড়ার তথ্য
   */
  private void handleSuccessResponse(BaseSuccessResponse response) {
    // Each check throws on failure, so one catch handles them all: a null data block or a success
    // flag of false ends in the error dialog and an EmptyResult.
    try {
      checkResponse(response);
      BaseSuccessResponseData data = response.getData();
      if (data == null) {
        throw new ResponseException(errorContext, "Data");
      }
      boolean result = data.getSuccess();
      if (!result) {
        throw new ResponseException(errorContext, "Details");
      }
      if (listener != null) {
        // Reaching this point means result is true, so a successful submit always reports true.
        ResultEvent event = new ResultEvent(result, TAG);
        listener.onResult(event);
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        // The dialog is followed by an EmptyResult event so the listener learns of the failure
        // too.
        ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
        listener.onResult(event);
      }
    }
  }

  /**
   * দিনের স্ব-বাজার লক্ষ্য জমা দাও
   * @param requestDTO অনুরোধের জন্য তথ্য ডেটা বস্তু
   */
  public void submitDailySelfVelviRen(DailySelfVelviRenRequestDTO requestDTO) {
    // The client is fetched before the null check, but a null request returns here with no
    // progress indicator, no call and no event to the listener.
    Retrofit apiClient = ApiClientProvider.get(context);
    if (requestDTO == null) {
      return;
    }
    Call<BaseSuccessResponse> call =
        apiClient.create(DailyVelviRenApi.class).setSelfVelviRen(requestDTO);
    // Progress is shown before enqueueing, and both callback branches hide it.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<BaseSuccessResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            hideProgress();
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, throwable.getMessage());
            if (listener != null) {
              ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
              listener.onResult(event);
            }
          }

          @Override
          public void onSuccess(Response<BaseSuccessResponse> response) {
            hideProgress();
            // body() is passed on unchecked, so a null body goes to handleSuccessResponse, where
            // checkResponse sees it first.
            BaseSuccessResponse body = response.body();
            handleSuccessResponse(body);
          }
        });
  }

  /** Tags the event that carries the listed self targets. */
  public static Integer LIST_TAG = (DailySelfVelviRenController.class.getName() + ".list").hashCode();

  /**
   * Loads the self targets of today of the user's markets; the listener gets the list under
   * LIST_TAG, or an EmptyResult after an error dialog.
   */
  public void loadDailySelfVelviRen() {
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Both bounds are today's date from DateUtils, so the search covers a single day.
    criteria.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
    criteria.setToDate(DateUtils.formatDate(Calendar.getInstance()));
    enqueue(ApiClientProvider.get(context).create(DailyVelviRenApi.class).getSelfVelviRen(criteria),
        DailyVelviRenGetSelfTargetListResponse.class, LIST_TAG, true, body -> {
          // A null content list is treated as a failure. An empty list is passed to the listener
          // unchanged.
          if (body.getContent() == null) throw new ResponseException(errorContext, "Details");
          return body.getContent();
        });
  }
}
