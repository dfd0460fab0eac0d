/*
 * Links one field definition to its answer: Gson maps Field, Value and FieldDescription, and every
 * member has a getter and a setter. Value is stored as a string whatever DataType the definition
 * names, so a reader must convert numbers or dates itself.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to one field of a visit.
 */
public class VisitFieldDTO extends BaseDTO {
	@SerializedName("Field") private VisitFieldDefinitionDTO field;
	@SerializedName("Value") private String value;
	@SerializedName("FieldDescription") private String fieldDescription;

	public VisitFieldDefinitionDTO getField() {
		return field;
	}

	public void setField(VisitFieldDefinitionDTO field) {
		this.field = field;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getFieldDescription() {
		return fieldDescription;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}
}
