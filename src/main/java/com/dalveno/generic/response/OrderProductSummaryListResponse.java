package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the order product summary list payload, read from "Data".
 */
public class OrderProductSummaryListResponse extends BaseResponse {
    @SerializedName("Data")
    private OrderProductSummaryListResponseData data;

    public OrderProductSummaryListResponseData getData() {
        return data;
    }

    public void setData(OrderProductSummaryListResponseData data) {
        this.data = data;
    }
}
