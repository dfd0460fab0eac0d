package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of primary orders under "content", with the list totals of the base.
 */
public class PrimaryOrderListResponseData extends BaseListStatResponseData {
    @SerializedName("content") private List<PrimaryOrderDTO> content;

    public List<PrimaryOrderDTO> getContent() {
        return content;
    }
}
