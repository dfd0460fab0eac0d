package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the order and delivery by serial add payload, read from "Data".
 */
public class OrderAndDeliveryBySerialAddResponse extends BaseResponse {
    @SerializedName("Data")
    private OrderAndDeliveryBySerialAddResponseData data;

    public OrderAndDeliveryBySerialAddResponseData getData() {
        return data;
    }

    public void setData(OrderAndDeliveryBySerialAddResponseData data) {
        this.data = data;
    }
}
