package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the solno to list payload, read from "Data".
 */
public class SolnoToListResponse extends BaseResponse {
    @SerializedName("Data")
    private SolnoToListResponseData data;

    public SolnoToListResponseData getData() {
        return data;
    }

    public void setData(SolnoToListResponseData data) {
        this.data = data;
    }
}
