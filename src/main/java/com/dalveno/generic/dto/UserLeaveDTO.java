/*
 * Gson fills FromDate, ToDate and Reason into read-only strings; the dates are kept as unparsed
 * text, and an absent key leaves null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Leave application of a user.
 */
public class UserLeaveDTO extends ApproveDTO {
	@SerializedName("FromDate") private String fromDate;
	@SerializedName("ToDate") private String toDate;
	@SerializedName("Reason") private String reason;

	public String getFromDate() {
		return fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public String getReason() {
		return reason;
	}
}
