/*
 * Requests market product group targets from the secondaryTeltaFen endpoint and delivers the
 * returned list to the listener. In loadTargetList, the optional filter set by setSelection
 * becomes the year, month, SolnoTo and market fields of a SearchCriteriaDTO. The Retrofit callback
 * then hides progress. It either sends EmptyResult on failure or lets handleTargetListResponse
 * validate the body. Every event this class sends is tagged with TAG.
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
 * A controller class to control market product group target
 */
public class MarketProductGroupTargetSummaryController extends BasePresenter {

  /**
   * The hash of this class's name; listeners compare it to tell this controller's events from
   * others.
   */
  public static Integer TAG = MarketProductGroupTargetSummaryController.class.getName().hashCode();

  /**
   * Stays null until setSelection runs; only loadTargetList reads it.
   */
  private SolnoToObservable selection;

  /**
   * A constructor
   *
   * @param context the context
   * @param listener listener
   */
  public MarketProductGroupTargetSummaryController(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Handle target list response
   *
   * @param response response
   */
  private void handleTargetListResponse(MarketProductGroupTargetListResponse response) {
    try {
      checkResponse(response);
      MarketProductGroupTargetListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new ResponseException(errorContext, "Data");
      }
      // The list is sent even when empty; only a missing list counts as an error.
      List<MarketProductGroupTeltaFenDTO> list = responseData.getContent();
      if (list == null) {
        throw new ResponseException(errorContext, "List");
      }
      if (listener != null) {
        ResultEvent event = new ResultEvent(list, TAG);
        listener.onResult(event);
      }
    } catch (Exception ex) {
      // Shows the exception's message in an error dialog, then still notifies the listener with
      // EmptyResult.
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
        listener.onResult(event);
      }
    }
  }

  /** Load market group target list */
  public void loadTargetList() {
    Retrofit apiClient = ApiClientProvider.get(context);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    if (this.selection != null) {
      criteria.setYear(selection.getDate().get(Calendar.YEAR));
      // MONTH is zero-based, so an October date reads 9 and is sent as 10.
      criteria.setMonth(selection.getDate().get(Calendar.MONTH) + 1);
      if (selection.getSolnoTo() != null) {
        criteria.setSolnoToId(selection.getSolnoTo().getId());
      }
      if (selection.getMarket() != null) {
        // The selected market goes out as a one-element list.
        criteria.setMarketIdList(Collections.singletonList(selection.getMarket().getId()));
      }
    }
    Call<MarketProductGroupTargetListResponse> call =
        apiClient.create(MarketProductGroupTargetApi.class).secondaryTeltaFen(criteria);
    // Progress shows before the call is queued, and both callback branches hide it, so it is
    // dismissed whichever way the call ends.
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<MarketProductGroupTargetListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            hideProgress();
            if (listener != null) {
              ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
              listener.onResult(event);
            }
          }

          @Override
          public void onSuccess(Response<MarketProductGroupTargetListResponse> apiResponse) {
            hideProgress();
            // body() may be null; handleTargetListResponse passes it to checkResponse before
            // reading it.
            MarketProductGroupTargetListResponse response = apiResponse.body();
            handleTargetListResponse(response);
          }
        });
  }

  /**
   * Set filter selection
   *
   * @param selection filter selection
   */
  public void setSelection(SolnoToObservable selection) {
    this.selection = selection;
  }
}
