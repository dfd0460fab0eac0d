/*
 * Wraps the list of organization settings entries found under the key ModularSettings.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Organization settings of one module.
 */
public class ModularSettingsDTO {
	@SerializedName("ModularSettings") private List<OrganizationSettingsDTO> modularSettings;

	public List<OrganizationSettingsDTO> getModularSettings() {
		return modularSettings;
	}
}
