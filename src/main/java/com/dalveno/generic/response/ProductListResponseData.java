package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of products under "content"; "last" marks the final page.
 */
public class ProductListResponseData {
    @SerializedName("content") private List<ProductDTO> content;
    @SerializedName("last") private Boolean last;

    public List<ProductDTO> getContent() {
        return content;
    }

    public Boolean getLast() {
        return last;
    }
}
