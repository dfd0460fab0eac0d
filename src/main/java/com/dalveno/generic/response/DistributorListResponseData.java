/*
 * Payload under "Data" of the distributor list response; Gson maps just the "content" array and
 * skips the other page keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of distributors.
 */
public class DistributorListResponseData {
    @SerializedName("content")
    private List<DistributorDTO> content;

    public List<DistributorDTO> getContent() {
        return content;
    }
}
