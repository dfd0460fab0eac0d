package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Project consultants under "content".
 */
public class ProjectConsultantListResponseData {
    @SerializedName("content") private List<ProjectDTO.Named> content;

    public List<ProjectDTO.Named> getContent() {
        return content;
    }
}
