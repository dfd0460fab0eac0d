/*
 * Holds one value by name, tied to the property it belongs to. It is filled from JSON and is
 * read-only.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Value that a project property may take.
 */
public class ProjectPropertiesValueDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;
	@SerializedName("ProjectProperties") private ProjectPropertiesDTO projectProperties;

	public String getName() {
		return name;
	}

	public ProjectPropertiesDTO getProjectProperties() {
		return projectProperties;
	}
}
