/*
 * Gson sets site from the "Site" key as a ProjectDTO; a missing key leaves it null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Payload holding one site under "Site".
 */
public class SiteDetailsResponseData {
    @SerializedName("Site") private ProjectDTO site;

    public ProjectDTO getSite() {
        return site;
    }
}
