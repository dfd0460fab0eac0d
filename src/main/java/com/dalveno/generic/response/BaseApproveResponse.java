package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of an approve, cancel or close; the payload tells whether it succeeded.
 */
public class BaseApproveResponse extends BaseResponse {
    @SerializedName("Data")
    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }

    public void setData(BaseApproveResponseData data) {
        this.data = data;
    }
}
