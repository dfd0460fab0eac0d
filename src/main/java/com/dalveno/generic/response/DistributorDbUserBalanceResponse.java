/*
 * Gson model that extends BaseResponse; its "Data" JSON object is parsed into
 * DistributorDbUserBalanceResponseData.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorDbUserBalanceResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorDbUserBalanceResponseData data;

    public DistributorDbUserBalanceResponseData getData() {
        return data;
    }

    public void setData(DistributorDbUserBalanceResponseData data) {
        this.data = data;
    }
}
