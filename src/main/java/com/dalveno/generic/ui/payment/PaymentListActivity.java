package com.dalveno.generic.ui.payment;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.DrabeNorListResponse;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.ArrayList;
import java.util.List;

import api.CustomerPaymentApi;
import api.DistributorPaymentApi;
import api.DrabeNorService;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Payments of one kind (IS_PRIMARY + FOR_DEALER_ORDER = dealer, IS_PRIMARY = distributor, else
 * customer); PAYMENT_TYPE PENDING_PAYMENT_HISTORY lists the pending ones. A tap opens PaymentDetailsActivity.
 */
public class PaymentListActivity extends RemoteListActivity<PaymentDTO, BaseResponse> {
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = isPendingType(getIntent().getStringExtra("PAYMENT_TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<BaseResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        if (forDealer) return (Call) client.create(DrabeNorService.class).list(criteria);
        if (isPrimary) return (Call) client.create(DistributorPaymentApi.class).list(criteria);
        return (Call) client.create(CustomerPaymentApi.class).listCustomerPayments(criteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<PaymentDTO> readItems(BaseResponse response) {
        if (response instanceof DrabeNorListResponse) {
            DrabeNorListResponse dealer = (DrabeNorListResponse) response;
            return dealer.getData() == null || dealer.getData().getContent() == null ? null : new ArrayList<>(dealer.getData().getContent());
        }
        return ((PageResponse<PaymentDTO>) response).getContent();
    }

    @Override
    protected void openItem(PaymentDTO item) {
        openDetails(PaymentDetailsActivity.class, "PAYMENT_DETAILS_KEY", item);
    }
}
