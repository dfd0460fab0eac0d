/*
 * Holds one order line as a product and a quantity. It has setters and no getters, so Java code
 * fills it and its values are read back only through serialization.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an order: product and quantity.
 */
public class OrderDetailsBaseDTO extends BaseEntityDTO {
	@SerializedName("Product") private ProductDTO product;
	/**
	 * A boxed Double, so a line can carry a fractional quantity or leave the quantity null.
	 */
	@SerializedName("Quantity") private Double quantity;

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}
}
