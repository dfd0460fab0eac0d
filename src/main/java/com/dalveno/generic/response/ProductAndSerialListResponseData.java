/*
 * Gson fills content from "content"; the list is returned as stored, and is null when the reply
 * omits that key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Products found by serial under "content".
 */
public class ProductAndSerialListResponseData {
    @SerializedName("content") private List<ProductAndSerialDTO> content;

    public List<ProductAndSerialDTO> getContent() {
        return content;
    }
}
