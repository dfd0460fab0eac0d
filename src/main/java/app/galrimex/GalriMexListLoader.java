/*
 * Loads the GalriMex records matching a search built from an optional OrderSearch filter and
 * reports the list data to the ResultListener under this class's requestCode. setFilter stores the
 * filter in a field that load reads on every call, so the filter must be set before load and stays
 * in effect until it is replaced. load maps the filter onto a SearchCriteriaDTO and sends it to
 * GalriMexService.list. On a received body, handleListResponse passes on the whole
 * GalriMexListResponseData once its content is non-null, and every failure ends in an EmptyResult.
 */
package app.galrimex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GalriMexListResponse;
import com.dalveno.generic.response.GalriMexListResponseData;


import app.dashboard.ApiClientProvider;

import api.GalriMexService;

import java.util.Collections;

import base.BasePresenter;
import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.filter.OrderSearch;

import common.UiHelper;
import common.DateUtils;
import common.ValueUtils;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GalriMexListLoader extends BasePresenter {

  public static Integer requestCode = GalriMexListLoader.class.getName().hashCode();
  /**
   * Null until setFilter is called; with no filter the search asks only for active records.
   */
  private OrderSearch filter;

  public GalriMexListLoader(Context context, ResultListener resultListener) {
    super(context, resultListener);
  }

  private void handleListResponse(GalriMexListResponse response) {
    try {
      checkResponse(response);
      GalriMexListResponseData data = response.getData();
      if (data == null) throw new ResponseException(errorContext, "Data");
      if (data.getContent() == null) throw new ResponseException(errorContext, "Details");
      if (listener != null) {
        listener.onResult(new ResultEvent(data, requestCode));
      }
    } catch (Exception e) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
      }
    }
  }

  public void load() {
    // get api caller
    Retrofit client = ApiClientProvider.get(context);
    // prepare search parameter
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    // Set before the filter is applied, and the filter never overrides it, so only active records
    // are requested.
    searchCriteria.setActive(true);
    // set filter
    if (filter != null) {
      if (filter.getDistributor() != null)
        searchCriteria.setDistributorId(filter.getDistributor().getId());
      if (filter.getDealer() != null) searchCriteria.setDealerId(filter.getDealer().getId());
      // These fields are copied even when the filter holds nulls, unlike distributor, dealer and
      // market, which are set only when present. The filter's name, code, active flag and
      // description feed the approval filter, order type, completion flag and payment type
      // respectively.
      searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
      searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
      searchCriteria.setApproveFilter(filter.getName());
      searchCriteria.setOrderType(filter.getCode());
      searchCriteria.setIsComplete(filter.getActive());
      // A single market becomes a one-element id list.
      if (filter.getMarket() != null)
        searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      searchCriteria.setPaymentType(ValueUtils.parsePaymentType(filter.getDescription()));
    }
    // prepare api caller
    GalriMexService service = client.create(GalriMexService.class);
    Call<GalriMexListResponse> caller = service.list(searchCriteria);
    // set api caller
    showProgress();
    addCall(caller);
    // make api request
    caller.enqueue(new ApiCallback<GalriMexListResponse>(context) {
      @Override
      public void onFailure(Throwable throwable) {
        hideProgress();
        if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
      }

      @Override
      public void onSuccess(Response<GalriMexListResponse> response) {
        hideProgress();
        GalriMexListResponse dealerOrders = response.body();
        handleListResponse(dealerOrders);
      }
    });
  }

  public void setFilter(OrderSearch filter) {
    this.filter = filter;
  }
}
