/*
 * A project status read from JSON with only its name. The class has no setters.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a project.
 */
public class ProjectStatusDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}
}
