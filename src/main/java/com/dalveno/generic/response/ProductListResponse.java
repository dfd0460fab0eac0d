package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the product list payload, read from "Data".
 */
public class ProductListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductListResponseData data;

    public ProductListResponseData getData() {
        return data;
    }

    public void setData(ProductListResponseData data) {
        this.data = data;
    }
}
