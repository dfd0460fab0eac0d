package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of orders under "content", with the list totals of the base.
 */
public class RetailerToGalriMexListResponseData extends BaseListStatResponseData {
    @SerializedName("content") private List<RetailerToGalriMexDTO> content;

    public List<RetailerToGalriMexDTO> getContent() {
        return content;
    }
}
