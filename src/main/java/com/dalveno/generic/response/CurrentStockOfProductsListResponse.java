package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the current stock of products list endpoint; Gson reads the payload from "Data".
 */
public class CurrentStockOfProductsListResponse extends BaseResponse {
    @SerializedName("Data")
    private CurrentStockOfProductsListResponseData data;

    public CurrentStockOfProductsListResponseData getData() {
        return data;
    }

    public void setData(CurrentStockOfProductsListResponseData data) {
        this.data = data;
    }
}
