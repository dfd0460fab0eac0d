package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the retailer to galri mex details payload, read from "Data".
 */
public class RetailerToGalriMexDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private RetailerToGalriMexDetailsResponseData data;

    public RetailerToGalriMexDetailsResponseData getData() {
        return data;
    }

    public void setData(RetailerToGalriMexDetailsResponseData data) {
        this.data = data;
    }
}
