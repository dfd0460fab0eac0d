package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the project status list payload, read from "Data".
 */
public class ProjectStatusListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProjectStatusListResponseData data;

    public ProjectStatusListResponseData getData() {
        return data;
    }

    public void setData(ProjectStatusListResponseData data) {
        this.data = data;
    }
}
