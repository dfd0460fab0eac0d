/*
 * Carries the old and new password under the keys OldPassword and NewPassword. It is written
 * through setters only.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a password change.
 */
public class ChangePasswordDTO {
	@SerializedName("OldPassword") private String oldPassword;
	@SerializedName("NewPassword") private String newPassword;

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
