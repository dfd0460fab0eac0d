package com.dalveno.generic.ui.payment;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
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
import base.ResultListener;
import drabenor.DrabeNorListTask;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Payments of one kind (IS_PRIMARY + FOR_DEALER_ORDER = dealer, through DrabeNorListTask, IS_PRIMARY = distributor, else
 * customer); PAYMENT_TYPE PENDING_PAYMENT_HISTORY lists the pending ones. A tap opens PaymentDetailsActivity.
 */
public class PaymentListActivity extends RemoteListActivity<PaymentDTO, BaseResponse> implements ResultListener {
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = isPendingType(getIntent().getStringExtra("PAYMENT_TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<BaseResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        if (forDealer) return null;
        if (isPrimary) return (Call) client.create(DistributorPaymentApi.class).list(criteria);
        return (Call) client.create(CustomerPaymentApi.class).listCustomerPayments(criteria);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (!forDealer) return;
        CustomerDealerFilter filter = new CustomerDealerFilter();
        filter.setFromDate(Calendar.getInstance());
        filter.getFromDate().add(Calendar.DATE, -30);
        filter.setToDate(Calendar.getInstance());
        if (pendingOnly) filter.setName("PENDING");
        DrabeNorListTask task = new DrabeNorListTask(this, this);
        task.setFilter(filter);
        task.load();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event.getTag().equals(DrabeNorListTask.taskId) && event.getResult() instanceof DrabeNorListResponseData) {
            setItems(new ArrayList<>(((DrabeNorListResponseData) event.getResult()).getContent()));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<PaymentDTO> readItems(BaseResponse response) {
        return ((PageResponse<PaymentDTO>) response).getContent();
    }

    @Override
    protected void openItem(PaymentDTO item) {
        openDetails(PaymentDetailsActivity.class, "PAYMENT_DETAILS_KEY", item);
    }
}
