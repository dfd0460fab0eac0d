package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of dealers.
 */
public class DealerListResponseData {
    @SerializedName("content")
    private List<DealerDTO> content;

    public List<DealerDTO> getContent() {
        return content;
    }
}
