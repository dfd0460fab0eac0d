/*
 * Gson sets the only field from the exact "RetailerToGalriMex" key; there is no setter, so a reply
 * lacking it leaves the getter returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Payload holding one order under "RetailerToGalriMex".
 */
public class RetailerToGalriMexDetailsResponseData {
    @SerializedName("RetailerToGalriMex") private RetailerToGalriMexDTO retailerToGalriMex;

    public RetailerToGalriMexDTO getRetailerToGalriMex() {
        return retailerToGalriMex;
    }
}
