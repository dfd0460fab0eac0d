package com.dalveno.generic.ui.invoice;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.ArrayList;
import java.util.List;

import api.CustomerInvoiceApi;
import api.DealerInvoiceService;
import api.DistributorInvoiceApi;
import api.RetailerToDealerInvoiceApi;
import common.AmountFormatter;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Invoices of one kind (IS_PRIMARY + FOR_DEALER_ORDER = dealer, IS_PRIMARY = distributor,
 * FOR_DEALER_ORDER = retailer to dealer, neither = customer) with their totals.
 */
public class InvoiceListActivity extends RemoteListActivity<OrderBaseDTO, BaseResponse> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<BaseResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        if (isPrimary && forDealer) return (Call) client.create(DealerInvoiceService.class).list(criteria);
        if (isPrimary) return (Call) client.create(DistributorInvoiceApi.class).list(criteria);
        if (forDealer) return (Call) client.create(RetailerToDealerInvoiceApi.class).listRetailerToDealerInvoices(criteria);
        return (Call) client.create(CustomerInvoiceApi.class).listCustomerInvoices(criteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<OrderBaseDTO> readItems(BaseResponse response) {
        if (response instanceof CustomerInvoiceListResponse) {
            CustomerInvoiceListResponse customer = (CustomerInvoiceListResponse) response;
            return customer.getData() == null || customer.getData().getContent() == null ? null : new ArrayList<>(customer.getData().getContent());
        }
        return ((PageResponse<OrderBaseDTO>) response).getContent();
    }

    @Override
    protected String getSubtitleText(OrderBaseDTO item) {
        return joinNonEmpty(item.getCreatedAt(), AmountFormatter.format(item.getTotalAmount()));
    }
}
