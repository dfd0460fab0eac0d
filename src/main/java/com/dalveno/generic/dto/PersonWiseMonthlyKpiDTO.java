/*
 * Holds one user's figures for a month, read-only from Java. The counts of orders and visits are
 * Integer, and the order and payment amounts are Double.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One person's figures of a month, as kpi/personWiseMonthlyKpi computes them.
 */
public class PersonWiseMonthlyKpiDTO implements Serializable {
	@SerializedName("User") private UserDTO user;
	/**
	 * All figures are boxed types, so any figure the response omits stays null. Unboxing such a
	 * figure into an int or double throws NullPointerException.
	 */
	@SerializedName("OrderCount") private Integer orderCount;
	@SerializedName("OrderAmount") private Double orderAmount;
	@SerializedName("VisitCount") private Integer visitCount;
	@SerializedName("PaymentAmount") private Double paymentAmount;

	public UserDTO getUser() {
		return user;
	}

	public Integer getOrderCount() {
		return orderCount;
	}

	public Double getOrderAmount() {
		return orderAmount;
	}

	public Integer getVisitCount() {
		return visitCount;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}
}
