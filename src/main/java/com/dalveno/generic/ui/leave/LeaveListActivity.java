/*
 * Lists leave applications through UserLeaveApi. The TYPE extra decides whether subordinates'
 * leaves are asked for, and each row shows the date range, the reason, and the status and maker.
 */
package com.dalveno.generic.ui.leave;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.UserLeaveApi;
import common.DateUtils;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Leave applications: the user's own (TYPE MY_LEAVE_LIST) or the team's (FIELD_FORCE_LEAVE_LIST).
 */
public class LeaveListActivity extends RemoteListActivity<UserLeaveDTO, UserLeaveListResponse> {

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Only the exact value FIELD_FORCE_LEAVE_LIST asks for subordinates. Any other or missing
        // TYPE lists the user's own leaves.
        subordinatesOnly = "FIELD_FORCE_LEAVE_LIST".equals(getIntent().getStringExtra("TYPE"));
    }

    @Override
    protected Call<UserLeaveListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(UserLeaveApi.class).list(criteria);
    }

    @Override
    protected List<UserLeaveDTO> readItems(UserLeaveListResponse response) {
        return response.getContent();
    }

    @Override
    protected String getTitleText(UserLeaveDTO item) {
        // The date range is always present in the title; the reason is appended only when it is
        // not empty.
        return joinNonEmpty(DateUtils.formatDate(item.getFromDate()) + " - " + DateUtils.formatDate(item.getToDate()), item.getReason());
    }

    @Override
    protected String getSubtitleText(UserLeaveDTO item) {
        // Null month and year are passed because a leave has its own date range; only the status
        // and maker are shown.
        return periodStatusAndMaker(null, null, item);
    }
}
