/*
 * Gson fills Amount and Date from JSON into read-only fields; a missing key leaves either one
 * null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Tour allowance claimed for one day.
 */
public class TourAllowanceClaimDTO extends ApproveDTO {
	@SerializedName("Amount") private Double amount;
	@SerializedName("Date") private String date;

	public Double getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}
}
