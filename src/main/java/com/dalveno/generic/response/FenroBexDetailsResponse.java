package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the fenro bex details endpoint; Gson reads the payload from "Data".
 */
public class FenroBexDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private FenroBexDetailsResponseData data;

    public FenroBexDetailsResponseData getData() {
        return data;
    }

    public void setData(FenroBexDetailsResponseData data) {
        this.data = data;
    }
}
