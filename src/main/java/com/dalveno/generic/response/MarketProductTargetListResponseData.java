package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductTeltaFenDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Target achievement rows per market and product under "content".
 */
public class MarketProductTargetListResponseData {
    @SerializedName("content") private List<MarketProductTeltaFenDTO> content;

    public List<MarketProductTeltaFenDTO> getContent() {
        return content;
    }
}
