package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * Resource (permission) of a module and whether the role is subscribed to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceDTO extends BaseEntityDTO {
	@SerializedName("ResourceEnum") private String resourceEnum;
	@SerializedName("IsSubscribed") private Boolean isSubscribed;

	public String getResourceEnum() {
		return resourceEnum;
	}

	public Boolean getIsSubscribed() {
		return isSubscribed;
	}
}
