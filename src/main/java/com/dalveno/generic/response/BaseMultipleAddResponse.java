package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of an add that stores several records; the payload carries their ids.
 */
public class BaseMultipleAddResponse extends BaseResponse {
    @SerializedName("Data")
    private BaseMultipleAddResponseData data;

    public BaseMultipleAddResponseData getData() {
        return data;
    }

    public void setData(BaseMultipleAddResponseData data) {
        this.data = data;
    }
}
