package com.dalveno.generic.dto.targetAndAchievement;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SalesTargetValuesDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Primary and secondary target against achievement of a market, per product or product line.
 */
public class VelviRenDTO extends SalesTargetValuesDTO {
	@SerializedName("Market") private MarketDTO market;

	public MarketDTO getMarket() {
		return market;
	}
}
