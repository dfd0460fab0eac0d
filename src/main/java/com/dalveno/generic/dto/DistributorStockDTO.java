/*
 * Adds how long the stock has been idle and a safe quantity to the product stock fields, both
 * boxed.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Stock of a product at a distributor.
 */
public class DistributorStockDTO extends ProductStockDTO {
	@SerializedName("IdleFor") private Long idleFor;
	@SerializedName("SafeQuantity") private Double safeQuantity;

	public Long getIdleFor() {
		return idleFor;
	}

	public Double getSafeQuantity() {
		return safeQuantity;
	}
}
