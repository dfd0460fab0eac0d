package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Product identified by its serials; as a stored record, the DeliveredProductDTO rows of a challan.
 */
public class ProductAndSerialDTO extends BaseEntityDTO {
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
