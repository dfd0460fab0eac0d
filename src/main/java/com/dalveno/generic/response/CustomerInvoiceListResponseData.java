/*
 * Gson reads the lowercase content key into customer invoices; the getter hands back that same
 * list, or null when content is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of customer invoices.
 */
public class CustomerInvoiceListResponseData {
    @SerializedName("content")
    private List<CustomerInvoiceDTO> content;

    public List<CustomerInvoiceDTO> getContent() {
        return content;
    }
}
