package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the market product target list payload, read from "Data".
 */
public class MarketProductTargetListResponse extends BaseResponse {
    @SerializedName("Data")
    private MarketProductTargetListResponseData data;

    public MarketProductTargetListResponseData getData() {
        return data;
    }

    public void setData(MarketProductTargetListResponseData data) {
        this.data = data;
    }
}
