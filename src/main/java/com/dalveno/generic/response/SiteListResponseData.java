/*
 * Gson fills content with ProjectDTO entries from "content"; an absent key leaves the list null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of sites under "content".
 */
public class SiteListResponseData {
    @SerializedName("content") private List<ProjectDTO> content;

    public List<ProjectDTO> getContent() {
        return content;
    }
}
