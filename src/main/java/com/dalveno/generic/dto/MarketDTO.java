/*
 * Holds a market's name and code and a nested SolnoTo object, read through getters on top of the
 * audit fields.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Market (sales area) of the organization.
 */
public class MarketDTO extends BaseEntityDTO {
	@SerializedName("MarketName") private String marketName;
	@SerializedName("MarketCode") private String marketCode;
	@SerializedName("SolnoTo") private SolnoToDTO solnoTo;

	public String getMarketName() {
		return marketName;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public SolnoToDTO getSolnoTo() {
		return solnoTo;
	}
}
