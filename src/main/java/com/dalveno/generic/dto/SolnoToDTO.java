/*
 * Gson maps SolnoToName and Rank onto read-only fields, which stay null when a key is absent;
 * Jackson ignores unknown keys when it reads this class.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * Level of the sales hierarchy (SolnoTo).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SolnoToDTO extends BaseEntityDTO {
	@SerializedName("SolnoToName") private String solnoToName;
	@SerializedName("Rank") private Integer rank;

	public String getSolnoToName() {
		return solnoToName;
	}

	public Integer getRank() {
		return rank;
	}
}
