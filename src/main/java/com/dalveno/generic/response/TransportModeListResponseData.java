package com.dalveno.generic.response;

import com.dalveno.generic.dto.TransportModeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * transport modes under "content".
 */
public class TransportModeListResponseData {
    @SerializedName("content") private List<TransportModeDTO> content;

    public List<TransportModeDTO> getContent() {
        return content;
    }
}
