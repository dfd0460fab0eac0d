package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the distributor return details endpoint; Gson reads the payload from "Data".
 */
public class DistributorReturnDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorReturnDetailsResponseData data;

    public DistributorReturnDetailsResponseData getData() {
        return data;
    }

    public void setData(DistributorReturnDetailsResponseData data) {
        this.data = data;
    }
}
