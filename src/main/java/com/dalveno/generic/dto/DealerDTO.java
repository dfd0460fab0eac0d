package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Dealer.
 */
public class DealerDTO extends ApproveDTO {
	@SerializedName("Name") private String name;
	@SerializedName("Code") private String code;
	@SerializedName("Address") private String address;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getAddress() {
		return address;
	}
}
