/*
 * Adds an amount, a date string and a note to the approval fields. All of them are read through
 * getters.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a daily TA/DA claim.
 */
public class DailyTaDaClaimDTO extends ApproveDTO {
	@SerializedName("Amount") private Double amount;
	@SerializedName("Date") private String date;
	@SerializedName("Note") private String note;

	public Double getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public String getNote() {
		return note;
	}
}
