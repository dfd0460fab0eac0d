/*
 * Payload under "Data" of MiscSalesTargetProductGroupListResponse; Gson fills just "content" and
 * ignores any other keys of the page object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sales target rows per product group under "content".
 */
public class MiscSalesTargetProductGroupListResponseData {
    @SerializedName("content") private List<MiscSalesTeltaFenDTO> content;

    public List<MiscSalesTeltaFenDTO> getContent() {
        return content;
    }
}
