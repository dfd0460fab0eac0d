/*
 * Holds a campaign name and its validity bounds. The bounds are kept as the unparsed strings from
 * the JSON.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Campaign with its validity period.
 */
public class CampaignDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;
	@SerializedName("ValidFrom") private String validFrom;
	@SerializedName("ValidTo") private String validTo;

	public String getName() {
		return name;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}
}
