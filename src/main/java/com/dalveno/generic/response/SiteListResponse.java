package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the site list payload, read from "Data".
 */
public class SiteListResponse extends BaseResponse {
    @SerializedName("Data")
    private SiteListResponseData data;

    public SiteListResponseData getData() {
        return data;
    }

    public void setData(SiteListResponseData data) {
        this.data = data;
    }
}
