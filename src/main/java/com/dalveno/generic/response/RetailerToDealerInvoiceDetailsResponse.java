package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the retailer to dealer invoice details payload, read from "Data".
 */
public class RetailerToDealerInvoiceDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private RetailerToDealerInvoiceDetailsResponseData data;

    public RetailerToDealerInvoiceDetailsResponseData getData() {
        return data;
    }

    public void setData(RetailerToDealerInvoiceDetailsResponseData data) {
        this.data = data;
    }
}
