package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the distributor type list; Gson reads the payload from "Data".
 */
public class DistributorTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorTypeListResponseData data;

    public DistributorTypeListResponseData getData() {
        return data;
    }

    public void setData(DistributorTypeListResponseData data) {
        this.data = data;
    }
}
