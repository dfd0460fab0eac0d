/*
 * Holds one offer applied to an order or line: its discount, its quantity, the campaign offer and
 * the product, each read from its JSON key. The class extends no base type, so it has no inherited
 * fields. It is read-only from Java.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Offer applied to an order or one of its lines.
 */
public class OrderOfferDTO {
	@SerializedName("Discount") private Double discount;
	@SerializedName("Quantity") private Double quantity;
	@SerializedName("Offer") private CampaignOfferDTO offer;
	@SerializedName("Product") private ProductDTO product;

	public Double getDiscount() {
		return discount;
	}

	public Double getQuantity() {
		return quantity;
	}

	public CampaignOfferDTO getOffer() {
		return offer;
	}

	public ProductDTO getProduct() {
		return product;
	}
}
