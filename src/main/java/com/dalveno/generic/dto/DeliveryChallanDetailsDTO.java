/*
 * Pairs one nested product with a boxed quantity that is null when absent.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Product line of a delivery challan.
 */
public class DeliveryChallanDetailsDTO extends BaseEntityDTO {
	@SerializedName("Product") private ProductDTO product;
	@SerializedName("Quantity") private Double quantity;

	public ProductDTO getProduct() {
		return product;
	}

	public Double getQuantity() {
		return quantity;
	}
}
