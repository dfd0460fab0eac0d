package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the drabe nor list endpoint; Gson reads the payload from "Data".
 */
public class DrabeNorListResponse extends BaseResponse {
    @SerializedName("Data")
    private DrabeNorListResponseData data;

    public DrabeNorListResponseData getData() {
        return data;
    }

    public void setData(DrabeNorListResponseData data) {
        this.data = data;
    }
}
