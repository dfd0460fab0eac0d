/*
 * Payload under "Data" of the distributor return stock list response; Gson fills only the
 * "content" list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Return stock of a distributor.
 */
public class DistributorReturnStockListResponseData {
    @SerializedName("content")
    private List<ReturnStockDTO> content;

    /**
     * Returns null when "content" is absent.
     */
    public List<ReturnStockDTO> getContent() {
        return content;
    }
}
