/*
 * Adds the amount already paid and the invoiced dealer to the order base fields.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice of a distributor to a dealer.
 */
public class DealerInvoiceDTO extends OrderBaseDTO {
	@SerializedName("PaidAmount") private Double paidAmount;
	@SerializedName("Dealer") private DealerDTO dealer;

	public Double getPaidAmount() {
		return paidAmount;
	}

	public DealerDTO getDealer() {
		return dealer;
	}
}
