package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Approvable record known by name and code, at an address: dealers, distributors and projects.
 */
public class NamedEntityDTO extends ApproveDTO {
	@SerializedName("Name") private String name;
	@SerializedName("Code") private String code;
	@SerializedName("Address") private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
