package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Value chosen for a property of a project.
 */
public class ProjectValueDTO extends BaseEntityDTO {
	@SerializedName("ProjectPropertiesValue") private ProjectPropertiesValueDTO projectPropertiesValue;

	public ProjectPropertiesValueDTO getProjectPropertiesValue() {
		return projectPropertiesValue;
	}
}
