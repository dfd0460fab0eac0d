package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the distributor engagement list endpoint; Gson reads the payload from "Data".
 */
public class DistributorEngagementListResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorEngagementListResponseData data;

    public DistributorEngagementListResponseData getData() {
        return data;
    }

    public void setData(DistributorEngagementListResponseData data) {
        this.data = data;
    }
}
