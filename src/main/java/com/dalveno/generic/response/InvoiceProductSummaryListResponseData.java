/*
 * Payload under "Data" of InvoiceProductSummaryListResponse; Gson maps only "content", reusing
 * OrderedProductSummaryDTO for the invoiced rows, and skips the other page keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Invoiced quantities per product under "content".
 */
public class InvoiceProductSummaryListResponseData {
    @SerializedName("content") private List<OrderedProductSummaryDTO> content;

    public List<OrderedProductSummaryDTO> getContent() {
        return content;
    }
}
