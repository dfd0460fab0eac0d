package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the user role list payload, read from "Data".
 */
public class UserRoleListResponse extends BaseResponse {
    @SerializedName("Data")
    private UserRoleListResponseData data;

    public UserRoleListResponseData getData() {
        return data;
    }

    public void setData(UserRoleListResponseData data) {
        this.data = data;
    }
}
