package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the user list payload, read from "Data".
 */
public class UserListResponse extends BaseResponse {
    @SerializedName("Data")
    private UserListResponseData data;

    public UserListResponseData getData() {
        return data;
    }

    public void setData(UserListResponseData data) {
        this.data = data;
    }
}
