package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Product identified by its serials.
 */
public class ProductAndSerialDTO {
	@SerializedName("Product") private ProductDTO product;
	@SerializedName("SerialOne") private String serialOne;
	@SerializedName("SerialTwo") private String serialTwo;

	public ProductDTO getProduct() {
		return product;
	}

	public String getSerialOne() {
		return serialOne;
	}

	public String getSerialTwo() {
		return serialTwo;
	}
}
