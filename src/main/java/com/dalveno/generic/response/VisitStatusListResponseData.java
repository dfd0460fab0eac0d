package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitStatusDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Visit statuses under "content".
 */
public class VisitStatusListResponseData {
    @SerializedName("content") private List<VisitStatusDTO> content;

    public List<VisitStatusDTO> getContent() {
        return content;
    }
}
