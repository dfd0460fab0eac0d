/*
 * Gson model mapping the JSON "content" array to the Java field named list, so code reads it
 * through getList rather than getContent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserRoleDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserRoleListResponseData {
    @SerializedName("content")
    List<UserRoleDTO> list;

    public List<UserRoleDTO> getList() {
        return list;
    }

    public void setList(List<UserRoleDTO> list) {
        this.list = list;
    }
}
