/*
 * A product line with a name that Java code can both set and read. Jackson skips unknown keys when
 * it reads this type.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * Product line (brand line) of products.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductLineDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
