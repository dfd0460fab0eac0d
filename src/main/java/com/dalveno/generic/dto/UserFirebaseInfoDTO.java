/*
 * Filled through setters and written by Gson under the keys User and Token; the class has no
 * getters.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Push token of a user's device.
 */
public class UserFirebaseInfoDTO {
	@SerializedName("User") private UserDTO user;
	@SerializedName("Token") private String token;

	public void setUser(UserDTO user) {
		this.user = user;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
