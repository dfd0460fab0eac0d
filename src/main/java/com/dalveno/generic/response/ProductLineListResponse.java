package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the product line list payload, read from "Data".
 */
public class ProductLineListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductLineListResponseData data;

    public ProductLineListResponseData getData() {
        return data;
    }

    public void setData(ProductLineListResponseData data) {
        this.data = data;
    }
}
