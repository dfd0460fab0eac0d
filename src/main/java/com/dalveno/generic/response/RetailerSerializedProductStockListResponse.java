/*
 * Gson model that extends BaseResponse; its "Data" JSON object is parsed into
 * RetailerSerializedProductStockListResponseData, which holds a list of ProductSerialInfoDTO.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized product stock list of a retailer
 */
public class RetailerSerializedProductStockListResponse extends BaseResponse {
    @SerializedName("Data")
    private RetailerSerializedProductStockListResponseData data;

    public RetailerSerializedProductStockListResponseData getData() {
        return data;
    }

    public void setData(RetailerSerializedProductStockListResponseData data) {
        this.data = data;
    }
}
