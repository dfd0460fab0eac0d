package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the notice board has update payload, read from "Data".
 */
public class NoticeBoardHasUpdateResponse extends BaseResponse {
    @SerializedName("Data")
    private NoticeBoardHasUpdateResponseData data;

    public NoticeBoardHasUpdateResponseData getData() {
        return data;
    }

    public void setData(NoticeBoardHasUpdateResponseData data) {
        this.data = data;
    }
}
