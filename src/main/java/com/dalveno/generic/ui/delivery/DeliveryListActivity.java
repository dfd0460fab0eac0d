package com.dalveno.generic.ui.delivery;

import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.ArrayList;
import java.util.List;

import api.CustomerDeliveryApi;
import api.DealerDeliveryService;
import api.RetailerToDealerDeliveryApi;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Delivery challans of one kind (IS_PRIMARY + FOR_DEALER_ORDER = dealer, FOR_DEALER_ORDER only =
 * retailer to dealer, neither = customer); a tap opens DeliveryDetailsActivity.
 */
public class DeliveryListActivity extends RemoteListActivity<DeliveryChallanDTO, BaseResponse> {
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = isPendingType(getIntent().getStringExtra("TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<BaseResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        if (forDealer && isPrimary) return (Call) client.create(DealerDeliveryService.class).list(criteria);
        if (forDealer) return (Call) client.create(RetailerToDealerDeliveryApi.class).listRetailerToDealerDeliveries(criteria);
        return (Call) client.create(CustomerDeliveryApi.class).list(criteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<DeliveryChallanDTO> readItems(BaseResponse response) {
        if (response instanceof RetailerToDealerDeliveryListResponse) {
            RetailerToDealerDeliveryListResponse r2d = (RetailerToDealerDeliveryListResponse) response;
            return r2d.getData() == null || r2d.getData().getContent() == null ? null : new ArrayList<>(r2d.getData().getContent());
        }
        return ((PageResponse<DeliveryChallanDTO>) response).getContent();
    }

    @Override
    protected void openItem(DeliveryChallanDTO item) {
        openDetails(DeliveryDetailsActivity.class, "DELIVERY_DETAILS_KEY", item);
    }
}
