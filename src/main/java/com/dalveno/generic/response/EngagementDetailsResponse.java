package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the engagement details endpoint; Gson reads the payload from "Data".
 */
public class EngagementDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private EngagementDetailsResponseData data;

    public EngagementDetailsResponseData getData() {
        return data;
    }

    public void setData(EngagementDetailsResponseData data) {
        this.data = data;
    }
}
