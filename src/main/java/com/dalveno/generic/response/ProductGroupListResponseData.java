package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductGroupDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product groups under "content".
 */
public class ProductGroupListResponseData {
    @SerializedName("content") private List<ProductGroupDTO> content;

    public List<ProductGroupDTO> getContent() {
        return content;
    }
}
