package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the misc sales target product type list payload, read from "Data".
 */
public class MiscSalesTargetProductTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private MiscSalesTargetProductTypeListResponseData data;

    public MiscSalesTargetProductTypeListResponseData getData() {
        return data;
    }

    public void setData(MiscSalesTargetProductTypeListResponseData data) {
        this.data = data;
    }
}
