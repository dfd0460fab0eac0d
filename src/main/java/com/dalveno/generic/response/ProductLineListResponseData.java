/*
 * Gson sets content from the "content" key; with no setter, an absent key leaves getContent
 * returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductLineDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product lines under "content".
 */
public class ProductLineListResponseData {
    @SerializedName("content") private List<ProductLineDTO> content;

    public List<ProductLineDTO> getContent() {
        return content;
    }
}
