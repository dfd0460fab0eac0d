/*
 * Loads the list of retailer orders from the server, narrowed by an optional search filter.
 * Callers set the filter with setFilter and then call fetchOrders; the filter persists for later
 * fetches. fetchOrders maps the filter's fields into a SearchCriteriaDTO, enqueues the list call
 * and passes the body to onOrderListResponse. That method requires data with non-null content and
 * hands the listener the data object. Any failure produces an error dialog and an EmptyResult.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToGalriMexListResponse;
import com.dalveno.generic.response.RetailerToGalriMexListResponseData;

import app.dashboard.ApiClientProvider;
import app.filter.OrderSearch;
import api.RetailerToGalriMexApi;
import common.DateUtils;
import common.UiHelper;
import common.ValueUtils;
import exception.ResponseException;
import base.ApiCallback;
import base.BasePresenter;
import base.ResultEvent;
import base.ResultListener;
import base.EmptyResult;

import java.util.Collections;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OrderListLoader extends BasePresenter {
    public static Integer tag = OrderListLoader.class.getName().hashCode();

    /**
     * Read at each fetchOrders call; while it is null the search sends only the active flag.
     */
    private OrderSearch filter;

    public OrderListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * order response
     *
     * @param response response
     */
    private void onOrderListResponse(RetailerToGalriMexListResponse response) {
        try{
            checkResponse(response);
            RetailerToGalriMexListResponseData data = response.getData();
            if (data == null){
                throw new ResponseException(errorContext,"Data");
            }
            // Content is only checked for presence; an empty list still succeeds.
            if (data.getContent() == null){
                throw new ResponseException(errorContext,"Details");
            }

            // trigger listener
            if (listener != null) {
                // The payload is the whole data object rather than the content list, so listeners
                // read the content from it.
                listener.onResult(new ResultEvent(data, tag));
            }
        } catch (Exception e){
            // show error message
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // trigger listener with empty result
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }
        }
    }

    /**
     * fetch orders
     */
    public void fetchOrders(){
        // Fetching orders from server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToGalriMexApi api = client.create(RetailerToGalriMexApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            if (filter.getDealer() != null) {
                searchCriteria.setDealerId(filter.getDealer().getId());
            }
            if (filter.getCustomer() != null) {
                searchCriteria.setCustomerId(filter.getCustomer().getId());
            }
            // Dates are always copied from the filter when one is set, after DateUtils formats
            // them.
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // Several generic filter fields are reused with new meanings: name becomes the approve
            // filter, code the order type and active the completion flag.
            searchCriteria.setApproveFilter(filter.getName());
            searchCriteria.setOrderType(filter.getCode());
            searchCriteria.setIsComplete(filter.getActive());
            // The market is sent only when chosen, as a one-element list; for example, market id 3
            // gives [3].
            if (filter.getMarket()!=null){
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // The filter's description text is turned into a payment type by
            // ValueUtils.parsePaymentType.
            searchCriteria.setPaymentType(ValueUtils.parsePaymentType(filter.getDescription()));
        }
        Call<RetailerToGalriMexListResponse> call =
                api.listRetailerToDealOrders(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToGalriMexListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToGalriMexListResponse> response) {
                hideProgress();
                onOrderListResponse(response.body());
            }
        });
    }

    public void setFilter(OrderSearch filter) {
        this.filter = filter;
    }
}
