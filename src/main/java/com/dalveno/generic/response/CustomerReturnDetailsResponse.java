package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer return details endpoint; Gson reads the payload from "Data".
 */
public class CustomerReturnDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerReturnDetailsResponseData data;

    public CustomerReturnDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerReturnDetailsResponseData data) {
        this.data = data;
    }
}
