package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Site owner types under "content".
 */
public class SiteOwnerTypeListResponseData {
    @SerializedName("content") private List<ProjectDTO.Named> content;

    public List<ProjectDTO.Named> getContent() {
        return content;
    }
}
