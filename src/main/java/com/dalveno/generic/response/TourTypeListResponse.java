package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the tour type list payload, read from "Data".
 */
public class TourTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private TourTypeListResponseData data;

    public TourTypeListResponseData getData() {
        return data;
    }

    public void setData(TourTypeListResponseData data) {
        this.data = data;
    }
}
