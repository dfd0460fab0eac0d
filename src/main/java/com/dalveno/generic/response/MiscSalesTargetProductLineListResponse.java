package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the misc sales target product line list payload, read from "Data".
 */
public class MiscSalesTargetProductLineListResponse extends BaseResponse {
    @SerializedName("Data")
    private MiscSalesTargetProductLineListResponseData data;

    public MiscSalesTargetProductLineListResponseData getData() {
        return data;
    }

    public void setData(MiscSalesTargetProductLineListResponseData data) {
        this.data = data;
    }
}
