package com.dalveno.generic.response;

import com.dalveno.generic.dto.GalriMexDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the order details: the order under "GalriMex".
 */
public class GalriMexDetailsResponseData {
    @SerializedName("GalriMex") private GalriMexDTO galriMex;

    public GalriMexDTO getGalriMex() {
        return galriMex;
    }
}
