/*
 * Holds one setting as a name and a value, with valueType naming the value's type. It is read-only
 * from Java. The Jackson annotation only makes Jackson skip unknown keys, since Jackson does not
 * read Gson's SerializedName names.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * One organization setting: name, value and its type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrganizationSettingsDTO extends BaseEntityDTO {
	@SerializedName("SettingsName") private String settingsName;
	/**
	 * The value stays a String whatever valueType says, and no conversion happens in this class.
	 */
	@SerializedName("SettingsValue") private String settingsValue;
	@SerializedName("ValueType") private String valueType;

	public String getSettingsName() {
		return settingsName;
	}

	public String getSettingsValue() {
		return settingsValue;
	}

	public String getValueType() {
		return valueType;
	}
}
