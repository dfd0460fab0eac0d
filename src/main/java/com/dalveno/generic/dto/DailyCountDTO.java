package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Daily counts of the dashboard: how many of all (new customers or distributors, users who gave attendance).
 */
public class DailyCountDTO {
	@SerializedName("Count") private Integer count;
	@SerializedName("TotalCount") private Integer totalCount;

	public Integer getCount() {
		return count;
	}

	public Integer getTotalCount() {
		return totalCount;
	}
}
