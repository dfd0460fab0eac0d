/*
 * Payload Gson reads from "Data" of DrabeNorDetailsResponse; its single object stays null if its
 * key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DrabeNorDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Dealer payment.
 */
public class DrabeNorDetailsResponseData {
    @SerializedName("DrabeNor")
    private DrabeNorDTO drabeNorDTO;

    public DrabeNorDTO getDrabeNorDTO() {
        return drabeNorDTO;
    }
}
