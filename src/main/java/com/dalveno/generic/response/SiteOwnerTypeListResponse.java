package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the site owner type list payload, read from "Data".
 */
public class SiteOwnerTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private SiteOwnerTypeListResponseData data;

    public SiteOwnerTypeListResponseData getData() {
        return data;
    }

    public void setData(SiteOwnerTypeListResponseData data) {
        this.data = data;
    }
}
