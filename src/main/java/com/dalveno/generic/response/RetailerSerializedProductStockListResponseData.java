/*
 * Gson model for the Data object of the retailer serialized stock list; the lower-case "content"
 * array becomes a ProductSerialInfoDTO list, null if absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerSerializedProductStockListResponseData {
    @SerializedName("content")
    private List<ProductSerialInfoDTO> content;

    public List<ProductSerialInfoDTO> getContent() {
        return content;
    }

    public void setContent(List<ProductSerialInfoDTO> content) {
        this.content = content;
    }
}
