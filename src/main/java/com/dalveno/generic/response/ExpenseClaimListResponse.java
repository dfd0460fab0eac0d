package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the expense claim list endpoint; Gson reads the payload from "Data".
 */
public class ExpenseClaimListResponse extends BaseResponse {
    @SerializedName("Data")
    private ExpenseClaimListResponseData data;

    public ExpenseClaimListResponseData getData() {
        return data;
    }
}
