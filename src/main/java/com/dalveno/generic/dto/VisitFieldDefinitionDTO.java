package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Field that a visit asks for: its title and data type.
 */
public class VisitFieldDefinitionDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;
	@SerializedName("DataType") private String dataType;
	@SerializedName("IsRequired") private Boolean required;

	public String getName() {
		return name;
	}

	public String getDataType() {
		return dataType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
