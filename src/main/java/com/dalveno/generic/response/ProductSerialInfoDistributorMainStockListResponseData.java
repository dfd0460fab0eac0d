/*
 * Gson fills both fields from their keys, content as the list and numberOfElements as a count.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of serials in the distributor's main stock under "content".
 */
public class ProductSerialInfoDistributorMainStockListResponseData {
    @SerializedName("content") private List<ProductSerialInfoDTO> content;
    /**
     * Taken as sent and never computed from content, so either field may be null on its own.
     */
    @SerializedName("numberOfElements") private Integer numberOfElements;

    public List<ProductSerialInfoDTO> getContent() {
        return content;
    }

    public Integer getNumberOfElements() {
        return numberOfElements;
    }
}
