/*
 * Payload under "Data" of DrabeNorListResponse; Gson maps only the "content" array and skips the
 * other page keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DrabeNorDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of dealer payments.
 */
public class DrabeNorListResponseData {
    @SerializedName("content")
    private List<DrabeNorDTO> content;

    public List<DrabeNorDTO> getContent() {
        return content;
    }
}
