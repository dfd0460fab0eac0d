package com.dalveno.generic.response;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Document types of project demands under "content".
 */
public class ProjectDemandDocumentTypeListResponseData {
    @SerializedName("content") private List<BaseEntityDTO> content;

    public List<BaseEntityDTO> getContent() {
        return content;
    }
}
