package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the retailer order product summary list payload, read from "Data".
 */
public class RetailerOrderProductSummaryListResponse extends BaseResponse {
    @SerializedName("Data")
    private RetailerOrderProductSummaryListResponseData data;

    public RetailerOrderProductSummaryListResponseData getData() {
        return data;
    }

    public void setData(RetailerOrderProductSummaryListResponseData data) {
        this.data = data;
    }
}
