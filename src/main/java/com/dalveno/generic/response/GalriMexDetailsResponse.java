package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the galri mex details payload, read from "Data".
 */
public class GalriMexDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private GalriMexDetailsResponseData data;

    public GalriMexDetailsResponseData getData() {
        return data;
    }

    public void setData(GalriMexDetailsResponseData data) {
        this.data = data;
    }
}
