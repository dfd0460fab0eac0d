package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the product serial info distributor main stock list payload, read from "Data".
 */
public class ProductSerialInfoDistributorMainStockListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductSerialInfoDistributorMainStockListResponseData data;

    public ProductSerialInfoDistributorMainStockListResponseData getData() {
        return data;
    }

    public void setData(ProductSerialInfoDistributorMainStockListResponseData data) {
        this.data = data;
    }
}
