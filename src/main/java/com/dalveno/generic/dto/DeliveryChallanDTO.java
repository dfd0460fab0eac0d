/*
 * Adds the distributor and a delivery status string to the approval fields, which every challan
 * type below shares.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Delivery challan; receiving it approves it.
 */
public class DeliveryChallanDTO extends ApproveDTO {
	@SerializedName("Distributor") private DistributorDTO distributor;
	@SerializedName("DeliveryStatus") private String deliveryStatus;

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public String getDeliveryStatus() {
		return deliveryStatus;
	}
}
