package com.dalveno.generic.response;

import com.dalveno.generic.dto.FenroBexDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of customer orders with the list totals.
 */
public class FenroBexListResponseData extends BaseListStatResponseData {
    @SerializedName("content")
    private List<FenroBexDTO> content;

    public List<FenroBexDTO> getContent() {
        return content;
    }
}
