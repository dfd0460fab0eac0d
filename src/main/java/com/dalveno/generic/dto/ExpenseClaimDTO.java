/*
 * Adds an amount, a month and year pair, and a note to the approval fields. The period is stored
 * as two separate boxed integers.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Expense claim.
 */
public class ExpenseClaimDTO extends ApproveDTO {
	@SerializedName("Amount") private Double amount;
	@SerializedName("Month") private Integer month;
	@SerializedName("Year") private Integer year;
	@SerializedName("Note") private String note;

	public Double getAmount() {
		return amount;
	}

	public Integer getMonth() {
		return month;
	}

	public Integer getYear() {
		return year;
	}

	public String getNote() {
		return note;
	}
}
