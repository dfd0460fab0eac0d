/*
 * Loads the market product group target list from the dealerTeltaFen endpoint and reports it to
 * the listener. setSelection stores the filter, and loadTargetList turns it into a
 * SearchCriteriaDTO and enqueues the call. The callback routes the body through
 * handleTargetListResponse. Every event carries TAG, with the list as its payload on success and
 * an EmptyResult on failure.
 */
package app.velviren;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.MarketProductGroupTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;
import com.dalveno.generic.response.MarketProductGroupTargetListResponseData;


import app.dashboard.ApiClientProvider;

import app.target.api.MarketProductGroupTargetApi;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.filter.SolnoToObservable;

import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * বাজার পণ্য গ্রুপ ভিত্তিক লক্ষ্য ও অর্জন নিয়ন্ত্রণকারী শ্রেণী
 */
public class MarketProductGroupTargetController extends BasePresenter {
  /**
   * Hash of this class's fully qualified name, attached to every event this controller sends.
   */
  public static Integer TAG = MarketProductGroupTargetController.class.getName().hashCode();

  /**
   * Filter read by loadTargetList when the request is built. It is null until setSelection runs,
   * and while null no filter field is set.
   */
  private SolnoToObservable selection;

  /**
   * নির্মাতা
   * @param context প্রসঙ্গ
   * @param listener ফলাফল শ্রোতা
   */
  public MarketProductGroupTargetController(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * লক্ষ্য তালিকা সাড়ার তথ্য পরিচালনা
   * @param response লক্ষ্য তালিকা সাড়ার তথ্য
   */
  private void handleTargetListResponse(MarketProductGroupTargetListResponse response) {
    // A null at any step of the chain (data, then content) throws ResponseException, so the catch
    // shows one error dialog and sends EmptyResult. An empty list is not an error and is sent as
    // is.
    try {
      checkResponse(response);
      MarketProductGroupTargetListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new ResponseException(errorContext, "Data");
      }
      List<MarketProductGroupTeltaFenDTO> list = responseData.getContent();
      if (list == null) {
        throw new ResponseException(errorContext, "List");
      }
      if (listener != null) {
        ResultEvent event = new ResultEvent(list, TAG);
        listener.onResult(event);
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
        listener.onResult(event);
      }
    }
  }

  /**
   * লক্ষ্য তালিকা লোড করুন
   */
  public void loadTargetList() {
    Retrofit apiClient = ApiClientProvider.get(context);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // With no selection, the criteria go out with none of these fields set. A set selection must
    // carry a date, since getDate() is dereferenced without a check.
    if (this.selection != null) {
      criteria.setYear(selection.getDate().get(Calendar.YEAR));
      // Calendar.MONTH counts from zero, so one is added: January reads 0 and is sent as 1, and
      // December reads 11 and is sent as 12.
      criteria.setMonth(selection.getDate().get(Calendar.MONTH) + 1);
      if (selection.getSolnoTo() != null) {
        criteria.setSolnoToId(selection.getSolnoTo().getId());
      }
      if (selection.getMarket() != null) {
        // Only the single selected market is sent, wrapped in an immutable one-element list.
        criteria.setMarketIdList(Collections.singletonList(selection.getMarket().getId()));
      }
    }
    Call<MarketProductGroupTargetListResponse> call =
        apiClient.create(MarketProductGroupTargetApi.class).dealerTeltaFen(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<MarketProductGroupTargetListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // This callback sends EmptyResult and shows no dialog of its own, unlike the bad-body
            // path in handleTargetListResponse.
            hideProgress();
            if (listener != null) {
              ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
              listener.onResult(event);
            }
          }

          @Override
          public void onSuccess(Response<MarketProductGroupTargetListResponse> apiResponse) {
            hideProgress();
            MarketProductGroupTargetListResponse response = apiResponse.body();
            handleTargetListResponse(response);
          }
        });
  }

  /**
   * ফিল্টার নির্বাচন সেট করুন
   * @param selection ফিল্টার নির্বাচন
   */
  public void setSelection(SolnoToObservable selection) {
    this.selection = selection;
  }
}
