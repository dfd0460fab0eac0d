/*
 * Adds server audit fields to the id: active and deleted flags, creator, updater, their times, and
 * a timestamp. The times stay as the raw strings from the JSON. Of these fields, only active has a
 * setter.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Stored record: the id plus the audit fields the server keeps.
 */
public class BaseEntityDTO extends BaseDTO {
	@SerializedName("Active") private Boolean active;
	@SerializedName("Deleted") private Boolean deleted;
	@SerializedName("CreatedAt") private String createdAt;
	@SerializedName("CreatedBy") private UserDTO createdBy;
	@SerializedName("UpdatedAt") private String updatedAt;
	@SerializedName("UpdatedBy") private UserDTO updatedBy;
	@SerializedName("LastTimestamp") private Long lastTimestamp;

	public BaseEntityDTO() {
	}

	/**
	 * super(source) copies the id. The rest are reference copies, so the user objects are shared
	 * with the source. A null source leaves every field null.
	 */
	public BaseEntityDTO(BaseEntityDTO source) {
		super(source);
		if (source != null) {
			this.active = source.active;
			this.deleted = source.deleted;
			this.createdAt = source.createdAt;
			this.createdBy = source.createdBy;
			this.updatedAt = source.updatedAt;
			this.updatedBy = source.updatedBy;
			this.lastTimestamp = source.lastTimestamp;
		}
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public UserDTO getCreatedBy() {
		return createdBy;
	}
}
