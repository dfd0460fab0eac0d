package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the retailer to dealer delivery list payload, read from "Data".
 */
public class RetailerToDealerDeliveryListResponse extends BaseResponse {
    @SerializedName("Data")
    private RetailerToDealerDeliveryListResponseData data;

    public RetailerToDealerDeliveryListResponseData getData() {
        return data;
    }

    public void setData(RetailerToDealerDeliveryListResponseData data) {
        this.data = data;
    }
}
