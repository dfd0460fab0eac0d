package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the galri mex list payload, read from "Data".
 */
public class GalriMexListResponse extends BaseResponse {
    @SerializedName("Data")
    private GalriMexListResponseData data;

    public GalriMexListResponseData getData() {
        return data;
    }

    public void setData(GalriMexListResponseData data) {
        this.data = data;
    }
}
