/*
 * Lists sample requisitions through the shared RemoteListActivity screen. This class only builds
 * the list call from the criteria the base class gives it and takes the items out of each
 * response. The REQUISITION_HISTORY_FROM_PENDING intent extra sets the inherited pendingOnly flag.
 */
package com.dalveno.generic.ui.requisition;

import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SampleRequisitionListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.SampleRequisitionService;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Sample requisitions; REQUISITION_HISTORY_FROM_PENDING lists the pending ones.
 */
public class RequisitionOptionActivity extends RemoteListActivity<SampleRequisitionDTO, SampleRequisitionListResponse> {

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The default is false, so an intent without the extra leaves pendingOnly off.
        pendingOnly = getIntent().getBooleanExtra("REQUISITION_HISTORY_FROM_PENDING", false);
    }

    @Override
    protected Call<SampleRequisitionListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // A service proxy is created from the supplied client on every call, using whatever
        // criteria the base class filled.
        return client.create(SampleRequisitionService.class).list(criteria);
    }

    @Override
    protected List<SampleRequisitionDTO> readItems(SampleRequisitionListResponse response) {
        return response.getContent();
    }
}
