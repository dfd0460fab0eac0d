package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the product and serial list payload, read from "Data".
 */
public class ProductAndSerialListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductAndSerialListResponseData data;

    public ProductAndSerialListResponseData getData() {
        return data;
    }

    public void setData(ProductAndSerialListResponseData data) {
        this.data = data;
    }
}
