package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductGroupTeltaFenDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Target achievement rows per market and product group under "content".
 */
public class MarketProductGroupTargetListResponseData {
    @SerializedName("content") private List<MarketProductGroupTeltaFenDTO> content;

    public List<MarketProductGroupTeltaFenDTO> getContent() {
        return content;
    }
}
