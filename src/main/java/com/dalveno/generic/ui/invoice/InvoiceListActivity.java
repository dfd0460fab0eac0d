/*
 * Fetches invoices of the kind chosen by the isPrimary and forDealer flags. Three kinds go through
 * a Retrofit service; the customer kind goes through InvoiceListTask. Rows show the creation time
 * and total. A tap opens PaymentAddActivity with the invoice, its party and the unpaid balance.
 */
package com.dalveno.generic.ui.invoice;

import android.content.Intent;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;
import com.dalveno.generic.ui.payment.PaymentAddActivity;

import java.util.Calendar;
import java.util.List;

import api.DealerInvoiceService;
import api.DistributorInvoiceApi;
import api.RetailerToDealerInvoiceApi;
import app.filter.MarketDateSearch;
import common.AmountFormatter;
import invoice2.InvoiceListTask;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Invoices of one kind (IS_PRIMARY + FOR_DEALER_ORDER = dealer, IS_PRIMARY = distributor,
 * FOR_DEALER_ORDER = retailer to dealer, neither = customer) with their totals. A tap on a dealer, distributor or customer invoice opens PaymentAddActivity for what is unpaid.
 */
public class InvoiceListActivity extends RemoteListActivity<OrderBaseDTO, PageResponse<OrderBaseDTO>> {
    /**
     * The services' calls are cast through the raw Call type so that each one can be returned as a
     * Call of PageResponse<OrderBaseDTO>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<PageResponse<OrderBaseDTO>> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The order of checks matters: both flags set means dealer, so this test must come before
        // the isPrimary-only test, or dealer invoices would go to the distributor service.
        if (isPrimary && forDealer) return (Call) client.create(DealerInvoiceService.class).list(criteria);
        if (isPrimary) return (Call) client.create(DistributorInvoiceApi.class).list(criteria);
        if (forDealer) return (Call) client.create(RetailerToDealerInvoiceApi.class).listRetailerToDealerInvoices(criteria);
        // The customer kind uses InvoiceListTask with a market date filter from startDate() up to
        // now, instead of a Retrofit call.
        MarketDateSearch filter = new MarketDateSearch();
        filter.setFromDate(startDate());
        filter.setToDate(Calendar.getInstance());
        InvoiceListTask task = new InvoiceListTask(this, this);
        task.setFilter(filter);
        task.fetchInvoices();
        // No Call is returned for customer invoices; their rows come only from the task started
        // above, which receives this activity in both constructor arguments.
        return null;
    }

    @Override
    protected List<OrderBaseDTO> readItems(PageResponse<OrderBaseDTO> response) {
        return response.getContent();
    }

    @Override
    protected String getSubtitleText(OrderBaseDTO item) {
        return joinNonEmpty(item.getCreatedAt(), AmountFormatter.format(item.getTotalAmount()));
    }

    @Override
    protected void openItem(OrderBaseDTO item) {
        // Retailer-to-dealer invoices (forDealer without isPrimary) open nothing.
        if (forDealer && !isPrimary) return;
        Intent intent = new Intent(this, PaymentAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealer);
        intent.putExtra("INVOICE_DETAILS_KEY", item);
        Double paid;
        // The invoice class picks which party extra is sent and where the paid amount comes from.
        // Any item that is neither a dealer nor a distributor invoice is cast to
        // CustomerInvoiceDTO.
        if (item instanceof DealerInvoiceDTO) {
            intent.putExtra("DEALER_DETAILS_KEY", ((DealerInvoiceDTO) item).getDealer());
            paid = ((DealerInvoiceDTO) item).getPaidAmount();
        } else if (item instanceof DistributorInvoiceDTO) {
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", item.getDistributor());
            paid = ((DistributorInvoiceDTO) item).getPaidAmount();
        } else {
            intent.putExtra("CUSTOMER_DETAILS_KEY", ((CustomerInvoiceDTO) item).getCustomer());
            paid = ((CustomerInvoiceDTO) item).getPaidAmount();
        }
        double total = item.getTotalAmount() == null ? 0 : item.getTotalAmount();
        // A null total or null paid amount counts as 0. For example, a total of 1000 with 250 paid
        // sends 750; a null paid amount sends the full 1000.
        intent.putExtra("UNPAID_AMOUNT", total - (paid == null ? 0 : paid));
        startActivity(intent);
    }
}
