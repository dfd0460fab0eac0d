/*
 * Lists distributor or customer returns from one of four endpoints. The permission to view returns
 * by serial picks the returned-product list over the whole-return list, and isPrimary picks
 * distributor over customer. The page content goes to a ReturnAdapter, and a tap passes the item
 * to ReturnDetailsActivity.
 */
package com.dalveno.generic.ui.productReturn;

import android.widget.ArrayAdapter;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.CustomerReturnApi;
import api.CustomerReturnedProductApi;
import api.DistributorReturnApi;
import api.DistributorReturnedProductApi;
import app.dashboard.PermissionChecker;
import app.returns.ReturnAdapter;
import visit.Permission;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Distributor returns (IS_PRIMARY) or customer returns, by serial (returned products) when the viewer may
 * view them so, as ReturnDetailsActivity reads them; a tap opens ReturnDetailsActivity.
 */
public class ReturnListActivity extends RemoteListActivity<ApproveDTO, PageResponse<ApproveDTO>> {
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = isPendingType(getIntent().getStringExtra("TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<PageResponse<ApproveDTO>> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The permission is checked each time createCall runs, so a change takes effect at the
        // next load. Example: a customer-side viewer with VIEW_CUSTOMER_RETURN_BY_SERIAL gets
        // listCustomerReturnedProducts.
        if (PermissionChecker.hasPermission(this, isPrimary ? Permission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL : Permission.VIEW_CUSTOMER_RETURN_BY_SERIAL)) {
            if (isPrimary) return (Call) client.create(DistributorReturnedProductApi.class).list(criteria);
            return (Call) client.create(CustomerReturnedProductApi.class).listCustomerReturnedProducts(criteria);
        }
        if (isPrimary) return (Call) client.create(DistributorReturnApi.class).list(criteria);
        return (Call) client.create(CustomerReturnApi.class).listCustomerReturns(criteria);
    }

    @Override
    protected List<ApproveDTO> readItems(PageResponse<ApproveDTO> response) {
        return response.getContent();
    }

    /** ReturnAdapter shows the list that the same permission picks. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected ArrayAdapter<ApproveDTO> createAdapter(List<ApproveDTO> items) {
        // The same list is passed twice through raw casts, so the adapter gets these items for
        // both of its list arguments, whichever endpoint filled them.
        return new ReturnAdapter(this, isPrimary, (List) items, (List) items);
    }

    @Override
    protected void openItem(ApproveDTO item) {
        openDetails(ReturnDetailsActivity.class, "RETURN_DETAILS_KEY", item);
    }
}
