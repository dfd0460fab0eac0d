/*
 * Payload under "Data" of EngagementDetailsResponse, holding one engagement, which is null if its
 * key is absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Engagement.
 */
public class EngagementDetailsResponseData {
    @SerializedName("Engagement")
    private EngagementDTO engagement;

    public EngagementDTO getEngagement() {
        return engagement;
    }
}
