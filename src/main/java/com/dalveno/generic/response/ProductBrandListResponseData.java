package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * product brands under "content".
 */
public class ProductBrandListResponseData {
    @SerializedName("content") private List<ProductBrandDTO> content;

    public List<ProductBrandDTO> getContent() {
        return content;
    }
}
