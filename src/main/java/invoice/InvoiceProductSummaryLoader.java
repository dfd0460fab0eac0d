/*
 * Loads per-product invoice summaries, optionally narrowed by a market and date filter, and passes
 * the list to a ResultListener. setFilter stores the filter that loadInvoiceProductSummary reads
 * when it builds the search criteria, so it must be called before loading to take effect. The two
 * boolean arguments then pick one of four invoice services. The enqueued callback hides progress
 * and, through handleSummaryResponse, sends either the summary list or an EmptyResult, both tagged
 * with this class's tag.
 */
package invoice;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponseData;


import app.dashboard.ApiClientProvider;

import api.CustomerInvoiceApi;
import api.DealerInvoiceService;
import api.DistributorInvoiceApi;
import api.RetailerToDealerInvoiceApi;

import app.filter.MarketDateSearch;

import common.DateUtils;
import common.UiHelper;

import java.util.Collections;
import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvoiceProductSummaryLoader extends BasePresenter {
    public static Integer tag = InvoiceProductSummaryLoader.class.getName().hashCode();
    /**
     * Null until setFilter is called; while null, requests carry only the active flag.
     */
    private MarketDateSearch filter;

    public InvoiceProductSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadInvoiceProductSummary(boolean isPrimary,boolean forDealer) {
        Retrofit client = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Inside this branch the invoice status code and both formatted dates are always copied.
        // The market id is copied only when a market is chosen, and it is sent as a one-element
        // list.
        if (filter != null) {
            criteria.setInvoiceStatusFilter(filter.getCode());
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if(filter.getMarket()!=null){
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Each flag combination is served by its own invoice service.
        Call<InvoiceProductSummaryListResponse> call;
        // forDealer picks the pair and isPrimary picks the service within it. For
        // example, forDealer false with isPrimary true uses DistributorInvoiceApi.
        if (forDealer) {
            if (isPrimary) {
                call = client.create(DealerInvoiceService.class).productSummary(criteria);
            } else {
                call = client.create(RetailerToDealerInvoiceApi.class).getRetailerToDealerInvoiceProductSummary(criteria);
            }
        } else {
            if (isPrimary) {
                call = client.create(DistributorInvoiceApi.class).productSummary(criteria);
            } else {
                call = client.create(CustomerInvoiceApi.class).getCustomerInvoiceProductSummary(criteria);
            }
        }

        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<InvoiceProductSummaryListResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (InvoiceProductSummaryLoader.this.listener != null) {
                    InvoiceProductSummaryLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<InvoiceProductSummaryListResponse> response) {
                hideProgress();
                InvoiceProductSummaryListResponse data = response.body();
                handleSummaryResponse(data);
            }
        });
    }

    /**
     * The summary list is passed on as returned, even when empty. Any exception, such as one from
     * checkResponse or from a missing data block or list, turns into an error dialog followed by
     * an EmptyResult.
     */
    private void handleSummaryResponse(final InvoiceProductSummaryListResponse data) {
        try {
            checkResponse(data);
            final InvoiceProductSummaryListResponseData responseData = data.getData();
            if (responseData == null) {
                throw new ResponseException(errorContext, "Data");
            }
            List<OrderedProductSummaryDTO> list = responseData.getContent();
            if (list == null) {
                throw new ResponseException(errorContext, "List");
            }
            if(listener!=null) {listener.onResult(new ResultEvent(list, tag));}
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener!=null) {listener.onResult(new ResultEvent(new EmptyResult(), tag));}
        }
    }

    /**
     * Affects only later loads, since a request already enqueued keeps the criteria it was built
     * with; passing null clears the filter.
     */
    public void setFilter(MarketDateSearch filter) {
        this.filter = filter;
    }
}
