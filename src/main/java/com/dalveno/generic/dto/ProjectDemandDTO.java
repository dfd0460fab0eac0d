/*
 * Holds a demand tied to one project, with an expected date kept as an unparsed string. Both
 * values can be read and set.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Demand raised for a project.
 */
public class ProjectDemandDTO extends BaseEntityDTO {
	@SerializedName("ExpectedDate") private String expectedDate;
	/**
	 * Embeds the full ProjectDTO rather than an id, so serializing a demand writes the whole
	 * project with its lists.
	 */
	@SerializedName("Project") private ProjectDTO project;

	public String getExpectedDate() {
		return expectedDate;
	}

	public ProjectDTO getProject() {
		return project;
	}

	public void setExpectedDate(String expectedDate) {
		this.expectedDate = expectedDate;
	}

	public void setProject(ProjectDTO project) {
		this.project = project;
	}
}
