/*
 * Adds forwarding state, time and user on top of the approval fields. The copy constructor chains
 * up, so a copy keeps the approval, audit and id fields as well.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Record that is forwarded before approval: null Forwarded means not yet forwarded.
 */
public class ForwardDTO extends ApproveDTO {
	@SerializedName("Forwarded") private Boolean forwarded;
	@SerializedName("ForwardedAt") private String forwardedAt;
	@SerializedName("ForwardedBy") private UserDTO forwardedBy;

	public ForwardDTO() {
	}

	/**
	 * Copies references only, so forwardedBy is shared with the source. A null source gives an
	 * empty record.
	 */
	public ForwardDTO(ForwardDTO source) {
		super(source);
		if (source != null) {
			this.forwarded = source.forwarded;
			this.forwardedAt = source.forwardedAt;
			this.forwardedBy = source.forwardedBy;
		}
	}

	public Boolean getForwarded() {
		return forwarded;
	}

	public void setForwarded(Boolean forwarded) {
		this.forwarded = forwarded;
	}

	public String getForwardedAt() {
		return forwardedAt;
	}

	public UserDTO getForwardedBy() {
		return forwardedBy;
	}
}
