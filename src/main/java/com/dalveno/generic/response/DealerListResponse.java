package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the dealer list; Gson reads the payload from "Data".
 */
public class DealerListResponse extends BaseResponse {
    @SerializedName("Data")
    private DealerListResponseData data;

    public DealerListResponseData getData() {
        return data;
    }

    public void setData(DealerListResponseData data) {
        this.data = data;
    }
}
