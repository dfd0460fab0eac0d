/*
 * Fetches market product group targets from the primaryTeltaFen endpoint, filtered by an optional
 * selection, and hands the list to the listener. Control runs through setSelection, then
 * loadTargetList, which builds the criteria, shows progress and enqueues the call. The callback
 * hides progress and passes the body to handleTargetListResponse. Results and failures both arrive
 * under TAG, as the list or as an EmptyResult.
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
public class MarketProductGroupTargetListController extends BasePresenter {

  /**
   * Identifies this controller's events by the hash of its fully qualified class name.
   */
  public static Integer TAG = MarketProductGroupTargetListController.class.getName().hashCode();

  /**
   * Read when the request is built, so a selection changed after loadTargetList has run does not
   * affect the request already sent.
   */
  private SolnoToObservable selection;

  /** Constructor */
  public MarketProductGroupTargetListController(Context context, ResultListener listener) {
    super(context, listener);
  }

  /** Handle target list response */
  private void handleTargetListResponse(MarketProductGroupTargetListResponse response) {
    // Checks run in order: inherited checkResponse, then data, then content. The first failure
    // jumps to the catch, which shows the message and sends EmptyResult.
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

  /** Load target list */
  public void loadTargetList() {
    Retrofit apiClient = ApiClientProvider.get(context);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // A null selection leaves year, month, SolnoTo and market unset. Otherwise getDate() must be
    // non-null.
    if (this.selection != null) {
      criteria.setYear(selection.getDate().get(Calendar.YEAR));
      // Zero-based Calendar month plus one: a June date reads 5 and goes out as 6.
      criteria.setMonth(selection.getDate().get(Calendar.MONTH) + 1);
      // SolnoTo and market are each optional inside a selection.
      if (selection.getSolnoTo() != null) {
        criteria.setSolnoToId(selection.getSolnoTo().getId());
      }
      if (selection.getMarket() != null) {
        criteria.setMarketIdList(Collections.singletonList(selection.getMarket().getId()));
      }
    }
    Call<MarketProductGroupTargetListResponse> call =
        apiClient.create(MarketProductGroupTargetApi.class).primaryTeltaFen(criteria);
    showProgress();
    // The call is registered with the presenter before it is enqueued.
    addCall(call);
    call.enqueue(
        new ApiCallback<MarketProductGroupTargetListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // The failure path hides progress and sends EmptyResult; no dialog is shown here.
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
   * Set filter selection
   *
   * @param selection filter selection
   */
  public void setSelection(SolnoToObservable selection) {
    this.selection = selection;
  }
}
