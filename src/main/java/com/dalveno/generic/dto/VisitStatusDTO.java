/*
 * Gson maps the JSON key Name onto name, and the setter can also change it locally.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Status that a visit ends with.
 */
public class VisitStatusDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
