package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the payment purpose list payload, read from "Data".
 */
public class PaymentPurposeListResponse extends BaseResponse {
    @SerializedName("Data")
    private PaymentPurposeListResponseData data;

    public PaymentPurposeListResponseData getData() {
        return data;
    }

    public void setData(PaymentPurposeListResponseData data) {
        this.data = data;
    }
}
