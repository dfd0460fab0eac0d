/*
 * Pairs a product with a quantity, both readable and settable from Java. The class extends no base
 * type, so it has no inherited fields.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Stock quantity of one product.
 */
public class ProductStockDTO {
	@SerializedName("Product") private ProductDTO product;
	/**
	 * A boxed Double, so the quantity may be fractional or null.
	 */
	@SerializedName("Quantity") private Double quantity;

	public ProductDTO getProduct() {
		return product;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}
}
