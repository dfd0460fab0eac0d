/*
 * Gson fills this from the "Data" object of the visit type list reply, exposing only its content.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Visit types under "content".
 */
public class VisitTypeListResponseData {
    @SerializedName("content") private List<VisitTypeDTO> content;

    /**
     * Null when "content" is absent; an empty JSON array yields an empty list.
     */
    public List<VisitTypeDTO> getContent() {
        return content;
    }
}
