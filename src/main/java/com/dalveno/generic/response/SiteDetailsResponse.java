package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the site details payload, read from "Data".
 */
public class SiteDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private SiteDetailsResponseData data;

    public SiteDetailsResponseData getData() {
        return data;
    }

    public void setData(SiteDetailsResponseData data) {
        this.data = data;
    }
}
