/*
 * Holds a product as read from JSON: its name, code, product line and two prices, trade and
 * retailer. It is read-only from Java.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Product with its prices.
 */
public class ProductDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;
	@SerializedName("Code") private String code;
	@SerializedName("ProductLine") private ProductLineDTO productLine;
	/**
	 * The prices are boxed Doubles and are null when absent. Being binary floating point, they can
	 * round decimal amounts in arithmetic.
	 */
	@SerializedName("TradePrice") private Double tradePrice;
	@SerializedName("RetailerPrice") private Double retailerPrice;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public ProductLineDTO getProductLine() {
		return productLine;
	}

	public Double getTradePrice() {
		return tradePrice;
	}

	public Double getRetailerPrice() {
		return retailerPrice;
	}
}
