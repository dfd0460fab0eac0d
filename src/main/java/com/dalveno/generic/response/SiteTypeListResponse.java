package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the site type list payload, read from "Data".
 */
public class SiteTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private SiteTypeListResponseData data;

    public SiteTypeListResponseData getData() {
        return data;
    }

    public void setData(SiteTypeListResponseData data) {
        this.data = data;
    }
}
