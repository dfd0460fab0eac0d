/*
 * Gson model that extends BaseResponse; its "Data" JSON object is parsed into one distributor plus
 * its product-group stock summary rows.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorStockSummaryByProductAndGroupResponse extends BaseResponse {
    @SerializedName("Data")
    private DistributorStockSummaryByProductAndGroupResponseData data;

    public DistributorStockSummaryByProductAndGroupResponseData getData() {
        return data;
    }

    public void setData(DistributorStockSummaryByProductAndGroupResponseData data) {
        this.data = data;
    }
}
