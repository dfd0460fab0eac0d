package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Offer of a campaign: an amount, or a percentage when Percentage is true.
 */
public class CampaignOfferDTO extends BaseEntityDTO {
	@SerializedName("Amount") private Double amount;
	@SerializedName("Percentage") private Boolean percentage;

	public Double getAmount() {
		return amount;
	}

	public Boolean getPercentage() {
		return percentage;
	}
}
