package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the visit type list payload, read from "Data".
 */
public class VisitTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private VisitTypeListResponseData data;

    public VisitTypeListResponseData getData() {
        return data;
    }

    public void setData(VisitTypeListResponseData data) {
        this.data = data;
    }
}
