/*
 * Payload under "Data" of the distributor engagement list response; only the "content" array is
 * mapped, and Gson skips the other page keys.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of distributor engagements.
 */
public class DistributorEngagementListResponseData {
    @SerializedName("content")
    private List<EngagementDTO> content;

    public List<EngagementDTO> getContent() {
        return content;
    }
}
