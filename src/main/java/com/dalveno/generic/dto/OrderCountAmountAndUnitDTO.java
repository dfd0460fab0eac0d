package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * DTO class to collect order count, amount and unit
 */
public class OrderCountAmountAndUnitDTO {

	/**
	 * Only Gson annotations are present, so Jackson keys come from the accessor names. All three
	 * fields start null, so callers must check for null before unboxing.
	 */
	@SerializedName(value = "Amount")
	private Double amount;

	@SerializedName(value = "Count")
	private Integer count;

	@SerializedName(value = "Unit")
	private Double unit;

	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return amount;
	}

	/**
	 * @return the count
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * @return the unit
	 */
	public Double getUnit() {
		return unit;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(Double unit) {
		this.unit = unit;
	}

}
