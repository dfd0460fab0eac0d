package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer delivery details endpoint; Gson reads the payload from "Data".
 */
public class CustomerDeliveryDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerDeliveryDetailsResponseData data;

    public CustomerDeliveryDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerDeliveryDetailsResponseData data) {
        this.data = data;
    }
}
