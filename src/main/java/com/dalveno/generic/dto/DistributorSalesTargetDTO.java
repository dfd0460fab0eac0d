package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Primary and secondary sales target and achievement of a distributor.
 */
public class DistributorSalesTargetDTO extends SalesTargetValuesDTO {
	@SerializedName("Distributor") private DistributorDTO distributor;

	public DistributorDTO getDistributor() {
		return distributor;
	}
}
