package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of distributor types.
 */
public class DistributorTypeListResponseData {
    @SerializedName("content")
    private List<DistributorTypeDTO> content;

    public List<DistributorTypeDTO> getContent() {
        return content;
    }
}
