package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the campaign list endpoint; Gson reads the payload from "Data".
 */
public class CampaignListResponse extends BaseResponse {
    @SerializedName("Data")
    private CampaignListResponseData data;

    public CampaignListResponseData getData() {
        return data;
    }

    public void setData(CampaignListResponseData data) {
        this.data = data;
    }
}
