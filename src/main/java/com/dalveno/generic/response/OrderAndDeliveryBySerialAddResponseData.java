package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Id of the order created together with its delivery.
 */
public class OrderAndDeliveryBySerialAddResponseData {
    @SerializedName("OrderId") private Long orderId;

    public Long getOrderId() {
        return orderId;
    }
}
