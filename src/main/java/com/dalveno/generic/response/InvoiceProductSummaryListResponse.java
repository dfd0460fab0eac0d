package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the invoice product summary list payload, read from "Data".
 */
public class InvoiceProductSummaryListResponse extends BaseResponse {
    @SerializedName("Data")
    private InvoiceProductSummaryListResponseData data;

    public InvoiceProductSummaryListResponseData getData() {
        return data;
    }

    public void setData(InvoiceProductSummaryListResponseData data) {
        this.data = data;
    }
}
