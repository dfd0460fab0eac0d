package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the product brand list payload, read from "Data".
 */
public class ProductBrandListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductBrandListResponseData data;

    public ProductBrandListResponseData getData() {
        return data;
    }
}
