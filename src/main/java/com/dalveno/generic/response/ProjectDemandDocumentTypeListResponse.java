package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the project demand document type list payload, read from "Data".
 */
public class ProjectDemandDocumentTypeListResponse extends BaseResponse {
    @SerializedName("Data")
    private ProjectDemandDocumentTypeListResponseData data;

    public ProjectDemandDocumentTypeListResponseData getData() {
        return data;
    }

    public void setData(ProjectDemandDocumentTypeListResponseData data) {
        this.data = data;
    }
}
