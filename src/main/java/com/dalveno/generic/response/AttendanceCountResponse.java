package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyCountDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the dashboard's attendance count endpoint: the count under "Data".
 */
public class AttendanceCountResponse extends BaseResponse {
    @SerializedName("Data")
    private DailyCountDTO data;

    public DailyCountDTO getData() {
        return data;
    }
}
