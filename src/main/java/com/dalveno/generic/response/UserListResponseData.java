/*
 * Gson fills this from the "Data" object of the user list reply; only the content array is read.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Users under "content".
 */
public class UserListResponseData {
    @SerializedName("content") private List<UserDTO> content;

    /**
     * Stays null when "content" is missing from the JSON.
     */
    public List<UserDTO> getContent() {
        return content;
    }
}
