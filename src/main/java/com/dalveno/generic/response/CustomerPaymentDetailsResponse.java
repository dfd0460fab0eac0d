package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer payment details endpoint; Gson reads the payload from "Data".
 */
public class CustomerPaymentDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerPaymentDetailsResponseData data;

    public CustomerPaymentDetailsResponseData getData() {
        return data;
    }

    public void setData(CustomerPaymentDetailsResponseData data) {
        this.data = data;
    }
}
