/*
 * Holds a latitude and longitude pair as boxed Doubles, so either one can be null. It is both set
 * and read.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A point where something happened.
 */
public class LocationDTO {
	@SerializedName("Latitude") private Double latitude;
	@SerializedName("Longitude") private Double longitude;

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}
}
