package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the notice board list payload, read from "Data".
 */
public class NoticeBoardListResponse extends BaseResponse {
    @SerializedName("Data")
    private NoticeBoardListResponseData data;

    public NoticeBoardListResponseData getData() {
        return data;
    }

    public void setData(NoticeBoardListResponseData data) {
        this.data = data;
    }
}
