package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Type of a project (site type).
 */
public class ProjectTypeDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}
}
