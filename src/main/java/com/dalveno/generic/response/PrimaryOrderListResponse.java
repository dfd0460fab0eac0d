package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the primary order list payload, read from "Data".
 */
public class PrimaryOrderListResponse extends BaseResponse {
    @SerializedName("Data")
    private PrimaryOrderListResponseData data;

    public PrimaryOrderListResponseData getData() {
        return data;
    }

    public void setData(PrimaryOrderListResponseData data) {
        this.data = data;
    }
}
