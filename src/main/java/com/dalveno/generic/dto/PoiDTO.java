/*
 * Holds a site as a point, given by latitude and longitude, with a radius around it. All three are
 * read from JSON and are read-only.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * Point of interest: the job site of a user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoiDTO extends BaseEntityDTO {
	/**
	 * The field names lat and lon differ from the JSON keys Latitude and Longitude. Gson maps them
	 * through SerializedName, so renaming the fields does not change the JSON.
	 */
	@SerializedName("Latitude") private Double lat;
	@SerializedName("Longitude") private Double lon;
	@SerializedName("Radius") private Double radius;

	public Double getLat() {
		return lat;
	}

	public Double getLon() {
		return lon;
	}

	public Double getRadius() {
		return radius;
	}
}
