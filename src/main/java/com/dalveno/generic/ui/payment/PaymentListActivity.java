/*
 * Lists one kind of payment from the server. Distributor and customer payments come from a
 * Retrofit call handed back to the base class, whose page readItems unwraps. Dealer payments come
 * from DrabeNorListTask, whose result arrives in onResult and is set directly.
 */
package com.dalveno.generic.ui.payment;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DrabeNorListResponseData;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import api.CustomerPaymentApi;
import api.DistributorPaymentApi;
import app.filter.CustomerDealerFilter;
import base.ResultEvent;
import drabenor.DrabeNorListTask;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Payments of one kind (IS_PRIMARY + FOR_DEALER_ORDER = dealer, IS_PRIMARY = distributor, else
 * customer); PAYMENT_TYPE PENDING_PAYMENT_HISTORY lists the pending ones. A tap opens PaymentDetailsActivity.
 */
public class PaymentListActivity extends RemoteListActivity<PaymentDTO, PageResponse<PaymentDTO>> {
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = isPendingType(getIntent().getStringExtra("PAYMENT_TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<PageResponse<PaymentDTO>> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The order of checks matters: isPrimary without forDealer means distributor, and any
        // other non-dealer case means customer.
        if (isPrimary && !forDealer) return (Call) client.create(DistributorPaymentApi.class).list(criteria);
        if (!forDealer) return (Call) client.create(CustomerPaymentApi.class).listCustomerPayments(criteria);
        // Dealer payments ignore the criteria. The filter runs from startDate() to now, and its
        // name is set to PENDING only for the pending list. Null is returned because the task
        // loads the list itself.
        CustomerDealerFilter filter = new CustomerDealerFilter();
        filter.setFromDate(startDate());
        filter.setToDate(Calendar.getInstance());
        if (pendingOnly) filter.setName("PENDING");
        DrabeNorListTask task = new DrabeNorListTask(this, this);
        task.setFilter(filter);
        task.load();
        return null;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event.getResult() instanceof DrabeNorListResponseData) {
            // The page content is copied into a new list before setItems.
            setItems(new ArrayList<>(((DrabeNorListResponseData) event.getResult()).getContent()));
        }
    }

    @Override
    protected List<PaymentDTO> readItems(PageResponse<PaymentDTO> response) {
        return response.getContent();
    }

    @Override
    protected void openItem(PaymentDTO item) {
        openDetails(PaymentDetailsActivity.class, "PAYMENT_DETAILS_KEY", item);
    }
}
