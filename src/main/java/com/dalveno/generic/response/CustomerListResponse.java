package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer list endpoint; Gson reads the payload from "Data".
 */
public class CustomerListResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerListResponseData data;

    public CustomerListResponseData getData() {
        return data;
    }

    public void setData(CustomerListResponseData data) {
        this.data = data;
    }
}
