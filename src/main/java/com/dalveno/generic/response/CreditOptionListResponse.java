package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the credit option list endpoint; Gson reads the payload from "Data".
 */
public class CreditOptionListResponse extends BaseResponse {
    @SerializedName("Data")
    private CreditOptionListResponseData data;

    public CreditOptionListResponseData getData() {
        return data;
    }

    public void setData(CreditOptionListResponseData data) {
        this.data = data;
    }
}
