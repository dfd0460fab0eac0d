/*
 * Gson fills the read-only name from the JSON key Name.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Type of a tour.
 */
public class TourTypeDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}
}
