package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the distributor delivery details endpoint; Gson reads the payload from "Data".
 */
public class DistributorDeliveryDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorDeliveryDetailsResponseData data;

    public DistributorDeliveryDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorDeliveryDetailsResponseData data) {
        this.data = data;
    }
}
