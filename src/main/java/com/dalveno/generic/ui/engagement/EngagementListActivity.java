package com.dalveno.generic.ui.engagement;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.CustomerEngagementListResponse;
import com.dalveno.generic.response.DistributorEngagementListResponse;
import com.dalveno.generic.response.PageResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.CustomerEngagementApi;
import api.DistributorEngagementApi;
import api.ProjectEngagementApi;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Visits of customers, distributors (IS_PRIMARY) or projects (IS_FOR_PROJECT); VISIT_TYPE
 * PENDING_VISIT_LIST lists the pending ones. A tap opens EngagementDetailsActivity.
 */
public class EngagementListActivity extends RemoteListActivity<EngagementDTO, BaseResponse> {
    private boolean forProject;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        forProject = getIntent().getBooleanExtra("IS_FOR_PROJECT", false);
        pendingOnly = isPendingType(getIntent().getStringExtra("VISIT_TYPE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<BaseResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        if (forProject) return (Call) client.create(ProjectEngagementApi.class).listProjectEngagements(criteria);
        if (isPrimary) return (Call) client.create(DistributorEngagementApi.class).list(criteria);
        return (Call) client.create(CustomerEngagementApi.class).list(criteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<EngagementDTO> readItems(BaseResponse response) {
        if (response instanceof CustomerEngagementListResponse) {
            CustomerEngagementListResponse customer = (CustomerEngagementListResponse) response;
            return customer.getData() == null ? null : customer.getData().getContent();
        }
        if (response instanceof DistributorEngagementListResponse) {
            DistributorEngagementListResponse distributor = (DistributorEngagementListResponse) response;
            return distributor.getData() == null ? null : distributor.getData().getContent();
        }
        return ((PageResponse<EngagementDTO>) response).getContent();
    }

    @Override
    protected void openItem(EngagementDTO item) {
        openDetails(EngagementDetailsActivity.class, "VISIT_DETAILS_KEY", item);
    }
}
