/*
 * Adds an optional linked customer return to the order line fields.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Product line of a customer order.
 */
public class FenroBexDetailDTO extends OrderDetailsBaseDTO {
	@SerializedName("CustomerReturn") private CustomerReturnDTO customerReturn;

	public void setCustomerReturn(CustomerReturnDTO customerReturn) {
		this.customerReturn = customerReturn;
	}
}
