package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the market product group target list payload, read from "Data".
 */
public class MarketProductGroupTargetListResponse extends BaseResponse {
    @SerializedName("Data")
    private MarketProductGroupTargetListResponseData data;

    public MarketProductGroupTargetListResponseData getData() {
        return data;
    }

    public void setData(MarketProductGroupTargetListResponseData data) {
        this.data = data;
    }
}
