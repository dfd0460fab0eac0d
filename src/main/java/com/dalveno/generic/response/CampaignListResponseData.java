/*
 * Gson reads the lowercase key content into the campaign list; an absent key leaves null, not an
 * empty list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CampaignDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of campaigns.
 */
public class CampaignListResponseData {
    @SerializedName("content")
    private List<CampaignDTO> content;

    public List<CampaignDTO> getContent() {
        return content;
    }
}
