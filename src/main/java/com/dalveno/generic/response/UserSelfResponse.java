package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the user self payload, read from "Data".
 */
public class UserSelfResponse extends BaseResponse {
    @SerializedName("Data")
    private UserSelfResponseData data;

    public UserSelfResponseData getData() {
        return data;
    }

    public void setData(UserSelfResponseData data) {
        this.data = data;
    }
}
