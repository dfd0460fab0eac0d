/*
 * Carries a distributor and a list of product stock rows, set through setters. It extends no DTO,
 * so it has no id, no audit fields and is not Serializable.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stock adjustment of a distributor.
 */
public class DistributorStockTransactionDTO {
	@SerializedName("Distributor") private DistributorDTO distributor;
	@SerializedName("ProductStockList") private List<ProductStockDTO> productStockList;

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setProductStockList(List<ProductStockDTO> productStockList) {
		this.productStockList = productStockList;
	}
}
