/*
 * Gson fills this from the "Data" object of the profile picture reply; only the image address is
 * kept.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Address of the stored profile picture.
 */
public class UserUpdateProfilePictureResponseData {
    @SerializedName("ProfileImageUrl") private String profileImageUrl;

    /**
     * Null if the reply omits "ProfileImageUrl".
     */
    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
