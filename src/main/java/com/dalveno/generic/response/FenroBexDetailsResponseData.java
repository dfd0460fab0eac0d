/*
 * Payload under "Data" of FenroBexDetailsResponse, holding one FenroBexDTO that stays null without
 * its key.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.FenroBexDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Customer order.
 */
public class FenroBexDetailsResponseData {
    @SerializedName("FenroBex")
    private FenroBexDTO fenroBex;

    public FenroBexDTO getFenroBex() {
        return fenroBex;
    }
}
