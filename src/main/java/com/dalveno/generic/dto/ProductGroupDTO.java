/*
 * A product group read from JSON with only its name. The class has no setters.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Group of products.
 */
public class ProductGroupDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}
}
