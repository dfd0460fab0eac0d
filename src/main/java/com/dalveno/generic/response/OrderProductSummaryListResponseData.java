/*
 * Gson fills content from the "content" key; the getter hands back that list itself, so changes a
 * caller makes show in this object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ordered quantities per product under "content".
 */
public class OrderProductSummaryListResponseData {
    @SerializedName("content") private List<OrderedProductSummaryDTO> content;

    public List<OrderedProductSummaryDTO> getContent() {
        return content;
    }
}
