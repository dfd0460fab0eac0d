package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A way of travelling that a tour allowance claim names.
 */
public class TransportModeDTO extends BaseEntityDTO {
    @SerializedName("Name") private String name;

    public String getName() {
        return name;
    }
}
