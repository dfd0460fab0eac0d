/*
 * Adds the Data payload to the status envelope; Gson fills it from Data, and a body without Data
 * leaves getData returning null.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response whose payload tells whether the request succeeded.
 */
public class BaseSuccessResponse extends BaseResponse {
    @SerializedName("Data")
    private BaseSuccessResponseData data;

    public BaseSuccessResponseData getData() {
        return data;
    }

    public void setData(BaseSuccessResponseData data) {
        this.data = data;
    }
}
