/*
 * Holds one product with its quantity and total amount, read-only from Java. Java serialization of
 * an instance also needs a non-null product to be serializable, or it throws
 * NotSerializableException.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ordered or invoiced quantity of one product.
 */
public class OrderedProductSummaryDTO implements Serializable {
	@SerializedName("Product") private ProductDTO product;
	@SerializedName("Quantity") private Double quantity;
	@SerializedName("TotalAmount") private Double totalAmount;

	public ProductDTO getProduct() {
		return product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}
}
