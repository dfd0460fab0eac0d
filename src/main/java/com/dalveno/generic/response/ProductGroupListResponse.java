package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the product group list payload, read from "Data".
 */
public class ProductGroupListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductGroupListResponseData data;

    public ProductGroupListResponseData getData() {
        return data;
    }

    public void setData(ProductGroupListResponseData data) {
        this.data = data;
    }
}
