package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the visit status list payload, read from "Data".
 */
public class VisitStatusListResponse extends BaseResponse {
    @SerializedName("Data")
    private VisitStatusListResponseData data;

    public VisitStatusListResponseData getData() {
        return data;
    }

    public void setData(VisitStatusListResponseData data) {
        this.data = data;
    }
}
