/*
 * Gson model that extends BaseResponse with a "Data" JSON object parsed into
 * DistributorAppInfoResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorAppInfoResponse extends BaseResponse {
    @SerializedName("Data")
    public DistributorAppInfoResponseData data;

    public DistributorAppInfoResponseData getData() {
        return data;
    }

    public void setData(DistributorAppInfoResponseData data) {
        this.data = data;
    }
}
