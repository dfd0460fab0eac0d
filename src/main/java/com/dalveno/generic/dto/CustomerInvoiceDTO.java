/*
 * Adds the amount already paid and the invoiced customer to the order base fields.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice of a distributor to a customer.
 */
public class CustomerInvoiceDTO extends OrderBaseDTO {
	@SerializedName("PaidAmount") private Double paidAmount;
	@SerializedName("Customer") private CustomerDTO customer;

	public Double getPaidAmount() {
		return paidAmount;
	}

	public CustomerDTO getCustomer() {
		return customer;
	}
}
