/*
 * Gson fills content with ProjectTypeDTO entries from the "content" key; an absent key leaves
 * getContent returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Site types under "content".
 */
public class SiteTypeListResponseData {
    @SerializedName("content") private List<ProjectTypeDTO> content;

    public List<ProjectTypeDTO> getContent() {
        return content;
    }
}
