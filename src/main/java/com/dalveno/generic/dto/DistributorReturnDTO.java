package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Return of products by a distributor; a request carries the returns in List.
 */
public class DistributorReturnDTO extends ReturnDTO {
	@SerializedName("ReturnFromMainStock") private Boolean returnFromMainStock;
	@SerializedName("List") private List<DistributorReturnDTO> list;

	public void setReturnFromMainStock(Boolean returnFromMainStock) {
		this.returnFromMainStock = returnFromMainStock;
	}

	public void setList(List<DistributorReturnDTO> list) {
		this.list = list;
	}
}
