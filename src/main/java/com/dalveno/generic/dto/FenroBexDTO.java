/*
 * Adds the customer, product lines and scanned serials to the order base fields. It is filled
 * through setters only.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customer order of a distributor.
 */
public class FenroBexDTO extends OrderBaseDTO {
	@SerializedName("Customer") private CustomerDTO customer;
	@SerializedName("FenroBexDetailList") private List<FenroBexDetailDTO> fenroBexDetailList;
	/**
	 * Holds plain serial strings, such as the serial_list that the serial entry screen returns.
	 */
	@SerializedName("SerialList") private List<String> serialList;

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setSerialList(List<String> serialList) {
		this.serialList = serialList;
	}

	public void setFenroBexDetailList(List<FenroBexDetailDTO> fenroBexDetailList) {
		this.fenroBexDetailList = fenroBexDetailList;
	}
}
