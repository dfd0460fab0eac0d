package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the misc sales target product group list payload, read from "Data".
 */
public class MiscSalesTargetProductGroupListResponse extends BaseResponse {
    @SerializedName("Data")
    private MiscSalesTargetProductGroupListResponseData data;

    public MiscSalesTargetProductGroupListResponseData getData() {
        return data;
    }

    public void setData(MiscSalesTargetProductGroupListResponseData data) {
        this.data = data;
    }
}
