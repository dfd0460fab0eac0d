/*
 * Gson model for the "Data" object of the app info response, holding one "Organization" entry
 * mapped to OrganizationDTO.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationDTO;
import com.google.gson.annotations.SerializedName;

public class DistributorAppInfoResponseData {
    @SerializedName("Organization")
    private OrganizationDTO organization;

    public OrganizationDTO getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationDTO organization) {
        this.organization = organization;
    }
}
