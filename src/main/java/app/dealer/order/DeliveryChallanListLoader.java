/*
 * Loads the list of retailer-to-dealer delivery challans from the server, optionally narrowed by a
 * status, market and date filter. Callers set the filter with setFilter and then call
 * fetchDeliveries. The filter stays in the instance, so later fetches reuse it until it is
 * replaced. The response is unwrapped by onListResponse, which hands the bare challan list to the
 * listener. Any failure produces an error dialog and an EmptyResult event.
 */
package app.dealer.order;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponseData;

import app.dashboard.ApiClientProvider;
import app.filter.CodeMarketDateFilter;
import api.RetailerToDealerDeliveryApi;
import common.DateUtils;
import common.UiHelper;
import exception.ResponseException;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import java.util.Collections;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DeliveryChallanListLoader extends BasePresenter {
    public static Integer tag = DeliveryChallanListLoader.class.getName().hashCode();

    /**
     * Read afresh on every fetchDeliveries call; while it is null the search sends only the active
     * flag.
     */
    private CodeMarketDateFilter filter;

    public DeliveryChallanListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * delivery list response
     *
     * @param response response
     */
    private void onListResponse(RetailerToDealerDeliveryListResponse response) {
        try {
            checkResponse(response);
            RetailerToDealerDeliveryListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // An empty list still counts as success and is delivered as is; only a missing list is
            // treated as an error.
            List<RetailerToDealerDeliveryChallanDTO> list = data.getContent();
            if (list == null) {
                throw new ResponseException(errorContext, "Details");
            }
            // triggers listener
            if (listener != null) {
                // The payload is the List of challan DTOs itself, not the response or data
                // wrapper.
                listener.onResult(new ResultEvent(list, tag));
            }
        } catch (Exception e) {
            // show error dialog
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // trigger listener with empty result
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }
        }
    }

    /**
     * fetch deliveries
     */
    public void fetchDeliveries() {
        // Fetching deliveries from server
        Retrofit client = ApiClientProvider.get(context);
        RetailerToDealerDeliveryApi api = client.create(RetailerToDealerDeliveryApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // The active flag is set on every search, whether or not a filter is present.
        searchCriteria.setActive(true);
        if (filter != null) {
            // The filter's code becomes the delivery status criterion, and both dates are turned
            // into strings by DateUtils before being sent.
            searchCriteria.setDeliveryStatus(filter.getCode());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            // The market is sent only when one is chosen, as a one-element id list; for example, a
            // market with id 7 gives the list [7].
            if (filter.getMarket()!=null){
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        Call<RetailerToDealerDeliveryListResponse> call =
                api.listRetailerToDealerDeliveries(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerToDealerDeliveryListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A network failure hides progress and emits an EmptyResult without a dialog from
                // this class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryListResponse> response) {
                hideProgress();
                onListResponse(response.body());
            }
        });
    }

    public void setFilter(CodeMarketDateFilter filter) {
        this.filter = filter;
    }
}
