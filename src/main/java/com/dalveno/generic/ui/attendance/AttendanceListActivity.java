/*
 * Lists the team's attendance records in the shared remote list screen: it sends the attendance
 * list request with the criteria the base class fills, turns the reply's content into rows, and
 * shows each record's time and attendance type under the inherited title.
 */
package com.dalveno.generic.ui.attendance;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.AttendanceApi;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Attendance records of the user's team (subordinates only).
 */
public class AttendanceListActivity extends RemoteListActivity<UserAttendanceDTO, AttendanceListResponse> {

    @Override
    protected void readIntentExtras() {
        // The base extras are read first and the flag is set afterwards, so fillCriteria sends
        // SubordinatesOnly=true whatever the extras held.
        super.readIntentExtras();
        subordinatesOnly = true;
    }

    @Override
    protected Call<AttendanceListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(AttendanceApi.class).list(criteria);
    }

    @Override
    protected List<UserAttendanceDTO> readItems(AttendanceListResponse response) {
        // A reply without Data yields null, which setItems turns into an empty list.
        return response.getData() == null ? null : response.getData().getContent();
    }

    @Override
    protected String getSubtitleText(UserAttendanceDTO item) {
        // Empty parts are skipped, so a record with no type shows only its creation time.
        return joinNonEmpty(item.getCreatedAt(), item.getAttendanceType());
    }
}
