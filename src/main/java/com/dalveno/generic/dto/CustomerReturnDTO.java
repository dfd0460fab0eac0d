/*
 * Adds the customer and a main-stock flag to the base return fields. The List field has this same
 * type, so one object can wrap several returns in a request.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Return of products by a customer; a request carries the returns in List.
 */
public class CustomerReturnDTO extends ReturnDTO {
	@SerializedName("Customer") private CustomerDTO customer;
	@SerializedName("AddToMainStock") private Boolean addToMainStock;
	/**
	 * Each nested entry can hold a list of its own. Gson follows the nesting as deep as the
	 * objects go.
	 */
	@SerializedName("List") private List<CustomerReturnDTO> list;

	public CustomerDTO getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setAddToMainStock(Boolean addToMainStock) {
		this.addToMainStock = addToMainStock;
	}

	public void setList(List<CustomerReturnDTO> list) {
		this.list = list;
	}
}
