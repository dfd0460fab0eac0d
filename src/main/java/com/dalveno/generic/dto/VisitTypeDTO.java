/*
 * Gson maps Name and FieldList from JSON; only the name has a getter and setter, so FieldList is
 * reached only through Gson.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Type of a visit.
 */
public class VisitTypeDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;
	@SerializedName("FieldList") private List<VisitFieldDefinitionDTO> fieldList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
