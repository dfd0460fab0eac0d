/*
 * A payment purpose known only by its name, read from JSON and read-only.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Purpose of a payment.
 */
public class PaymentPurposeDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}
}
