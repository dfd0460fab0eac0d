package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the drabe nor details endpoint; Gson reads the payload from "Data".
 */
public class DrabeNorDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private DrabeNorDetailsResponseData data;

    public DrabeNorDetailsResponseData getData() {
        return data;
    }

    public void setData(DrabeNorDetailsResponseData data) {
        this.data = data;
    }
}
