package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the project consultant list payload, read from "Data".
 */
public class ProjectConsultantListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProjectConsultantListResponseData data;

    public ProjectConsultantListResponseData getData() {
        return data;
    }

    public void setData(ProjectConsultantListResponseData data) {
        this.data = data;
    }
}
