/*
 * Fetches the customer invoice list from CustomerInvoiceApi and sends it to the listener tagged
 * with requestId. fetchInvoices builds the search criteria from an optional MarketDateSearch set
 * through setFilter, shows progress, registers the call and enqueues it. Both callbacks hide
 * progress. A failure sends an EmptyResult. handleResponse passes on the content list, or shows an
 * error dialog and sends an EmptyResult if a check fails.
 */
package invoice2;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;


import app.dashboard.ApiClientProvider;

import app.filter.MarketDateSearch;

import api.CustomerInvoiceApi;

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

public class InvoiceListTask extends BasePresenter {

    public static Integer requestId = InvoiceListTask.class.getName().hashCode();

    /**
     * Optional; when it is null the server receives empty search criteria.
     */
    private MarketDateSearch filter;

    public InvoiceListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(CustomerInvoiceListResponse response) {
        try {
            checkResponse(response);
            CustomerInvoiceListResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            List<CustomerInvoiceDTO> invoiceList = data.getContent();
            // Only a null content list counts as an error; an empty list is passed on as a valid
            // result.
            if (invoiceList == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(invoiceList, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void fetchInvoices() {
        Retrofit client = ApiClientProvider.get(context);
        CustomerInvoiceApi api = client.create(CustomerInvoiceApi.class);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // The status code and both dates are copied from the filter; dates are formatted with
        // DateUtils.formatDate.
        if (filter != null) {
            searchCriteria.setInvoiceStatusFilter(filter.getCode());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            // A chosen market narrows the search to a one-element id list. With no market, the id
            // list is left unset.
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        Call<CustomerInvoiceListResponse> call = api.listCustomerInvoices(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CustomerInvoiceListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<CustomerInvoiceListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The filter is read when fetchInvoices runs, so it must be set before that call.
     */
    public void setFilter(MarketDateSearch filter) {
        this.filter = filter;
    }
}
