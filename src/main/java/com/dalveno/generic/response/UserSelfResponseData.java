/*
 * Gson fills this from the "Data" object of the user self reply, keeping only the user.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user under "User".
 */
public class UserSelfResponseData {
    @SerializedName("User") private UserDTO user;

    /**
     * Null when the reply carries no "User" key.
     */
    public UserDTO getUser() {
        return user;
    }
}
