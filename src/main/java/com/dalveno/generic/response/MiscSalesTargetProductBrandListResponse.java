package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the misc sales target product brand list payload, read from "Data".
 */
public class MiscSalesTargetProductBrandListResponse extends BaseResponse {
    @SerializedName("Data")
    private MiscSalesTargetProductBrandListResponseData data;

    public MiscSalesTargetProductBrandListResponseData getData() {
        return data;
    }

    public void setData(MiscSalesTargetProductBrandListResponseData data) {
        this.data = data;
    }
}
