/*
 * Adds approval state, approver, time and status on top of the audit fields. The copy constructor
 * chains up so that a copy keeps the id and audit fields too.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Record that is approved or rejected: null IsApproved means pending.
 */
public class ApproveDTO extends BaseEntityDTO {
	@SerializedName("IsApproved") private Boolean isApproved;
	@SerializedName("ApprovedAt") private String approvedAt;
	@SerializedName("ApprovedBy") private UserDTO approvedBy;
	@SerializedName("Status") private String status;

	public ApproveDTO() {
	}

	/**
	 * Copies references only, so the copy and the source share the same approvedBy object. A null
	 * source gives an empty record.
	 */
	public ApproveDTO(ApproveDTO source) {
		super(source);
		if (source != null) {
			this.isApproved = source.isApproved;
			this.approvedAt = source.approvedAt;
			this.approvedBy = source.approvedBy;
			this.status = source.status;
		}
	}

	public Boolean getIsApproved() {
		return isApproved;
	}

	public void setIsApproved(Boolean isApproved) {
		this.isApproved = isApproved;
	}

	public String getApprovedAt() {
		return approvedAt;
	}

	public UserDTO getApprovedBy() {
		return approvedBy;
	}

	public String getStatus() {
		return status;
	}
}
