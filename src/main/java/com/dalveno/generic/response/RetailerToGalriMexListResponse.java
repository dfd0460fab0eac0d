package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the retailer to galri mex list payload, read from "Data".
 */
public class RetailerToGalriMexListResponse extends BaseResponse {
    @SerializedName("Data")
    private RetailerToGalriMexListResponseData data;

    public RetailerToGalriMexListResponseData getData() {
        return data;
    }

    public void setData(RetailerToGalriMexListResponseData data) {
        this.data = data;
    }
}
