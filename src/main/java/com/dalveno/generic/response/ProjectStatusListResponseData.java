/*
 * Gson fills content from "content"; the getter returns the stored list itself, or null if the key
 * was absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectStatusDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Project statuses under "content".
 */
public class ProjectStatusListResponseData {
    @SerializedName("content") private List<ProjectStatusDTO> content;

    public List<ProjectStatusDTO> getContent() {
        return content;
    }
}
