/*
 * Gson model that extends BaseResponse; its "Data" JSON object is parsed into
 * OrderCountAmountAndUnitResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class OrderCountAmountAndUnitResponse extends BaseResponse {
    @SerializedName("Data")
    private OrderCountAmountAndUnitResponseData data;

    public OrderCountAmountAndUnitResponseData getData() {
        return data;
    }

    public void setData(OrderCountAmountAndUnitResponseData data) {
        this.data = data;
    }
}
