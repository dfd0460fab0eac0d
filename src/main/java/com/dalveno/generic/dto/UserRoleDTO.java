/*
 * Gson maps UserRoleName, SolnoTo and ModuleList, nesting the level and its rank as a SolnoToDTO;
 * Jackson ignores unknown keys, as in SolnoToDTO, and the module getter returns the stored list
 * itself.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Role of a user, its hierarchy level and its modules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRoleDTO extends BaseEntityDTO {
	@SerializedName("UserRoleName") private String userRoleName;
	@SerializedName("SolnoTo") private SolnoToDTO solnoTo;
	@SerializedName("ModuleList") private List<ModuleDTO> moduleList;

	public String getUserRoleName() {
		return userRoleName;
	}

	public SolnoToDTO getSolnoTo() {
		return solnoTo;
	}

	public List<ModuleDTO> getModuleList() {
		return moduleList;
	}
}
