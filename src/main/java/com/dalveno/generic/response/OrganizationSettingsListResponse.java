package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the organization settings list payload, read from "Data".
 */
public class OrganizationSettingsListResponse extends BaseResponse {
    @SerializedName("Data")
    private OrganizationSettingsListResponseData data;

    public OrganizationSettingsListResponseData getData() {
        return data;
    }

    public void setData(OrganizationSettingsListResponseData data) {
        this.data = data;
    }
}
