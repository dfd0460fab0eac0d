/*
 * Payload under "Data" of MiscSalesTargetListResponse; only "content" is mapped, with the same row
 * type that the brand, group, line and type lists use.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sales target rows under "content".
 */
public class MiscSalesTargetListResponseData {
    @SerializedName("content") private List<MiscSalesTeltaFenDTO> content;

    public List<MiscSalesTeltaFenDTO> getContent() {
        return content;
    }
}
