/*
 * Carries only a record id and a flag. Both are written through setters and serialized by Gson
 * under their SerializedName keys.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Approval or rejection of one record.
 */
public class ApproveDisapproveDTO {
	@SerializedName("Id") private Long id;
	@SerializedName("IsApproved") private Boolean isApproved;

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsApproved(Boolean isApproved) {
		this.isApproved = isApproved;
	}
}
