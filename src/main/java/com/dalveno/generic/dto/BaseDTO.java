package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Root of the DTOs: the id. Serializable so that DTOs travel in intent extras.
 */
public class BaseDTO implements Serializable {
	@SerializedName("Id") private Long id;

	public BaseDTO() {
	}

	public BaseDTO(BaseDTO source) {
		if (source != null) {
			this.id = source.getId();
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
