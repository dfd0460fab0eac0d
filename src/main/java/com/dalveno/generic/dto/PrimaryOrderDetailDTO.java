package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a primary order; may replace a distributor return.
 */
public class PrimaryOrderDetailDTO extends OrderDetailsBaseDTO {
	@SerializedName("DistributorReturn") private DistributorReturnDTO distributorReturn;

	public void setDistributorReturn(DistributorReturnDTO distributorReturn) {
		this.distributorReturn = distributorReturn;
	}
}
