package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer engagement list endpoint; Gson reads the payload from "Data".
 */
public class CustomerEngagementListResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerEngagementListResponseData data;

    public CustomerEngagementListResponseData getData() {
        return data;
    }

    public void setData(CustomerEngagementListResponseData data) {
        this.data = data;
    }
}
