package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the work shift list; Gson reads the payload from "Data".
 */
public class DailyShiftListResponse extends BaseResponse {
    @SerializedName("Data")
    private DailyShiftListResponseData data;

    public DailyShiftListResponseData getData() {
        return data;
    }

    public void setData(DailyShiftListResponseData data) {
        this.data = data;
    }
}
