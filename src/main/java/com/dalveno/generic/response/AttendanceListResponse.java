package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the attendance list endpoint; Gson reads the payload from "Data".
 */
public class AttendanceListResponse extends BaseResponse {
    @SerializedName("Data")
    private AttendanceListResponseData data;

    public AttendanceListResponseData getData() {
        return data;
    }

    public void setData(AttendanceListResponseData data) {
        this.data = data;
    }
}
