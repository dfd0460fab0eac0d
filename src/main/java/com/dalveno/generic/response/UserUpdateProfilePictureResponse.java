package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the user update profile picture payload, read from "Data".
 */
public class UserUpdateProfilePictureResponse extends BaseResponse {
    @SerializedName("Data")
    private UserUpdateProfilePictureResponseData data;

    public UserUpdateProfilePictureResponseData getData() {
        return data;
    }

    public void setData(UserUpdateProfilePictureResponseData data) {
        this.data = data;
    }
}
