package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the misc sales target list payload, read from "Data".
 */
public class MiscSalesTargetListResponse extends BaseResponse {
    @SerializedName("Data")
    private MiscSalesTargetListResponseData data;

    public MiscSalesTargetListResponseData getData() {
        return data;
    }

    public void setData(MiscSalesTargetListResponseData data) {
        this.data = data;
    }
}
