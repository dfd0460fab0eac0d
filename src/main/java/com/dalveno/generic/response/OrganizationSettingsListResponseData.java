package com.dalveno.generic.response;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Settings of the organization, grouped by module, under "content".
 */
public class OrganizationSettingsListResponseData {
    @SerializedName("content") private List<ModularSettingsDTO> content;

    public List<ModularSettingsDTO> getContent() {
        return content;
    }
}
