package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Tour plan of a user for a month.
 */
public class TourPlanDTO extends ApproveDTO {
	@SerializedName("Month") private Integer month;
	@SerializedName("Year") private Integer year;
	@SerializedName("Note") private String note;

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
