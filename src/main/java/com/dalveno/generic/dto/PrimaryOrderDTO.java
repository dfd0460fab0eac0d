/*
 * Adds the list of primary order lines to the base order fields. The class gives only a setter for
 * the list, which is written under the key PrimaryOrderDetailList.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Primary order: a distributor's order to the organization.
 */
public class PrimaryOrderDTO extends OrderBaseDTO {
	@SerializedName("PrimaryOrderDetailList") private List<PrimaryOrderDetailDTO> primaryOrderDetailList;

	public void setPrimaryOrderDetailList(List<PrimaryOrderDetailDTO> primaryOrderDetailList) {
		this.primaryOrderDetailList = primaryOrderDetailList;
	}
}
