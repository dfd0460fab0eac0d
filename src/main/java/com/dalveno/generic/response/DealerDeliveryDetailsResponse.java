package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the dealer delivery details; Gson reads the payload from "Data".
 */
public class DealerDeliveryDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DealerDeliveryDetailsResponseData data;

    public DealerDeliveryDetailsResponseData getData() {
        return data;
    }

    public void setData(DealerDeliveryDetailsResponseData data) {
        this.data = data;
    }
}
