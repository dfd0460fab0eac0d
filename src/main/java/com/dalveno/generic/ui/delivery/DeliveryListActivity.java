/*
 * createCall picks the source from the base class's forDealer and isPrimary flags. Dealer and
 * customer challans come back as a Retrofit call. The retailer-to-dealer list is started through
 * DeliveryChallanListLoader, with this activity passed in, and no call is returned. readItems
 * takes the page's content, and openItem passes the tapped challan on.
 */
package com.dalveno.generic.ui.delivery;

import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.Calendar;
import java.util.List;

import api.CustomerDeliveryApi;
import api.DealerDeliveryService;
import app.dealer.order.DeliveryChallanListLoader;
import app.filter.CodeMarketDateFilter;
import retrofit2.Call;
import retrofit2.Retrofit;
import visit.DeliveryStatus;

/**
 * Delivery challans of one kind (IS_PRIMARY + FOR_DEALER_ORDER = dealer, FOR_DEALER_ORDER only =
 * retailer to dealer, the pending ones being those in progress; neither = customer); a tap opens DeliveryDetailsActivity.
 */
public class DeliveryListActivity extends RemoteListActivity<DeliveryChallanDTO, PageResponse<DeliveryChallanDTO>> {
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // TYPE is checked with the base class's isPendingType, and pendingOnly then narrows the
        // retailer-to-dealer filter.
        pendingOnly = isPendingType(getIntent().getStringExtra("TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<PageResponse<DeliveryChallanDTO>> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The raw Call cast lets each service's call be returned as this list's response type,
        // with no compile-time check of that type.
        if (forDealer && isPrimary) return (Call) client.create(DealerDeliveryService.class).list(criteria);
        if (!forDealer) return (Call) client.create(CustomerDeliveryApi.class).list(criteria);
        CodeMarketDateFilter filter = new CodeMarketDateFilter();
        filter.setFromDate(startDate());
        // The range runs from the base class's startDate() to now.
        filter.setToDate(Calendar.getInstance());
        if (pendingOnly) filter.setCode(DeliveryStatus.IN_PROGRESS.name());
        DeliveryChallanListLoader loader = new DeliveryChallanListLoader(this, this);
        loader.setFilter(filter);
        loader.fetchDeliveries();
        return null;
    }

    @Override
    protected List<DeliveryChallanDTO> readItems(PageResponse<DeliveryChallanDTO> response) {
        return response.getContent();
    }

    @Override
    protected void openItem(DeliveryChallanDTO item) {
        openDetails(DeliveryDetailsActivity.class, "DELIVERY_DETAILS_KEY", item);
    }
}
