package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice of the organization to a distributor.
 */
public class DistributorInvoiceDTO extends OrderBaseDTO {
	@SerializedName("PaidAmount") private Double paidAmount;

	public Double getPaidAmount() {
		return paidAmount;
	}
}
