/*
 * Holds a market, a date string and two targets, with getters and setters for both sending and
 * reading. It implements Serializable on its own because it does not extend BaseDTO. It therefore
 * carries no id and no audit fields.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A market's self target of a day: the body of setSelfTarget, and a row of what getSelfTarget lists.
 */
public class DailySelfVelviRenRequestDTO implements Serializable {
	@SerializedName("Market") private MarketDTO market;
	@SerializedName("Date") private String date;
	/**
	 * Both targets are boxed Doubles, so a target left unset stays null instead of zero.
	 */
	@SerializedName("SalesTarget") private Double salesTarget;
	@SerializedName("CollectionTarget") private Double collectionTarget;

	public MarketDTO getMarket() {
		return market;
	}

	public void setMarket(MarketDTO market) {
		this.market = market;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Double getSalesTarget() {
		return salesTarget;
	}

	public void setSalesTarget(Double salesTarget) {
		this.salesTarget = salesTarget;
	}

	public Double getCollectionTarget() {
		return collectionTarget;
	}

	public void setCollectionTarget(Double collectionTarget) {
		this.collectionTarget = collectionTarget;
	}
}
