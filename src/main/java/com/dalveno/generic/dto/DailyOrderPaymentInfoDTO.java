/*
 * Holds one dashboard day: its date string, order count, and order, invoice and payment amounts,
 * read through getters only.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Order and payment figures of one day on the dashboard.
 */
public class DailyOrderPaymentInfoDTO {
	/**
	 * Kept as the raw date string from the JSON, unparsed.
	 */
	@SerializedName("Date") private String date;
	@SerializedName("OrderCount") private Integer orderCount;
	@SerializedName("OrderAmount") private Double orderAmount;
	@SerializedName("InvoiceAmount") private Double invoiceAmount;
	/**
	 * Boxed, so a day the JSON leaves out comes through as null rather than zero.
	 */
	@SerializedName("PaymentAmount") private Double paymentAmount;

	public String getDate() {
		return date;
	}

	public Integer getOrderCount() {
		return orderCount;
	}

	public Double getOrderAmount() {
		return orderAmount;
	}

	public Double getInvoiceAmount() {
		return invoiceAmount;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}
}
