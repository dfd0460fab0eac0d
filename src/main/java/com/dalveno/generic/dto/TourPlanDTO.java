package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Tour plan of a user for a month; a plan for one day carries its Date.
 */
public class TourPlanDTO extends ApproveDTO {
	@SerializedName("Date") private String date;
	@SerializedName("TourType") private TourTypeDTO tourType;
	@SerializedName("Month") private Integer month;
	@SerializedName("Year") private Integer year;
	@SerializedName("Note") private String note;

	public String getDate() {
		return date;
	}

	public TourTypeDTO getTourType() {
		return tourType;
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
