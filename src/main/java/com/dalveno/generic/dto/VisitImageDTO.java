package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Picture taken at a visit.
 */
public class VisitImageDTO {
	@SerializedName("Image") private String image;

	public String getImage() {
		return image;
	}
}
