package com.dalveno.generic.ui.productReturn;

import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.CustomerReturnApi;
import api.DistributorReturnApi;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Distributor returns (IS_PRIMARY) or customer returns; a tap opens ReturnDetailsActivity.
 */
public class ReturnListActivity extends RemoteListActivity<ReturnDTO, PageResponse<ReturnDTO>> {
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = isPendingType(getIntent().getStringExtra("TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<PageResponse<ReturnDTO>> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        if (isPrimary) return (Call) client.create(DistributorReturnApi.class).list(criteria);
        return (Call) client.create(CustomerReturnApi.class).listCustomerReturns(criteria);
    }

    @Override
    protected List<ReturnDTO> readItems(PageResponse<ReturnDTO> response) {
        return response.getContent();
    }

    @Override
    protected void openItem(ReturnDTO item) {
        openDetails(ReturnDetailsActivity.class, "RETURN_DETAILS_KEY", item);
    }
}
