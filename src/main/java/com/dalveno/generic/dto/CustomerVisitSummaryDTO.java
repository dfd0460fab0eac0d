package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Visit summary of the dashboard: visits made, customers (or distributors) visited, and all of them.
 */
public class CustomerVisitSummaryDTO {
	@SerializedName("VisitCount") private Integer visitCount;
	@SerializedName("VisitedCount") private Integer visitedCount;
	@SerializedName("TotalCount") private Integer totalCount;

	public Integer getVisitCount() {
		return visitCount;
	}

	public Integer getVisitedCount() {
		return visitedCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}
}
