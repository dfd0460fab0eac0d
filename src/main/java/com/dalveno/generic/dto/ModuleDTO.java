/*
 * Holds a module's name, its subscription flag and its resources. Gson fills these through
 * SerializedName keys.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Module of the app and whether the user's role is subscribed to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleDTO extends BaseEntityDTO {
	/**
	 * Kept as the raw string from the JSON, not converted to a Java enum.
	 */
	@SerializedName("ModuleNameEnum") private String moduleNameEnum;
	@SerializedName("IsSubscribed") private Boolean isSubscribed;
	@SerializedName("ResourceList") private List<ResourceDTO> resourceList;

	public String getModuleNameEnum() {
		return moduleNameEnum;
	}

	public Boolean getIsSubscribed() {
		return isSubscribed;
	}

	public List<ResourceDTO> getResourceList() {
		return resourceList;
	}
}
