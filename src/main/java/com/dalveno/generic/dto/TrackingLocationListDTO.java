/*
 * The setter stores the given list reference, and Gson writes it under the key LocationList; the
 * class has no getter.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Locations recorded while tracking a user.
 */
public class TrackingLocationListDTO {
    @SerializedName("LocationList") private List<LocationDTO> locationList;

    public void setLocationList(List<LocationDTO> locationList) {
        this.locationList = locationList;
    }
}
