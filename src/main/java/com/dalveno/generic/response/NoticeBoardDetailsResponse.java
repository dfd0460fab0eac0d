package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the notice board details payload, read from "Data".
 */
public class NoticeBoardDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private NoticeBoardDetailsResponseData data;

    public NoticeBoardDetailsResponseData getData() {
        return data;
    }

    public void setData(NoticeBoardDetailsResponseData data) {
        this.data = data;
    }
}
