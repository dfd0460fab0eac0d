/*
 * Payload under "Data" of MarketListResponse; Gson maps only the "content" array and skips the
 * other page keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Markets under "content".
 */
public class MarketListResponseData {
    @SerializedName("content") private List<MarketDTO> content;

    public List<MarketDTO> getContent() {
        return content;
    }
}
