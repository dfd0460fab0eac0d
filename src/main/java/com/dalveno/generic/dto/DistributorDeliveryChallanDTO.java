/*
 * Extends the base challan with a delivery time string, the serialized products delivered, the
 * product quantity lines and the linked distributor invoices. Every list is read through getters
 * and is null when the JSON omits it.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery challan of the organization to a distributor.
 */
public class DistributorDeliveryChallanDTO extends DeliveryChallanDTO {
	@SerializedName("DeliveredAt") private String deliveredAt;
	/**
	 * Holds serial-level items, while detailList holds per-product quantities.
	 */
	@SerializedName("DeliveredProductList") private List<DeliveredProductDTO> deliveredProductList;
	@SerializedName("DetailList") private List<DeliveryChallanDetailsDTO> detailList;
	@SerializedName("InvoiceList") private List<DistributorInvoiceDTO> invoiceList;

	public String getDeliveredAt() {
		return deliveredAt;
	}

	public List<DeliveredProductDTO> getDeliveredProductList() {
		return deliveredProductList;
	}

	public List<DeliveryChallanDetailsDTO> getDetailList() {
		return detailList;
	}

	public List<DistributorInvoiceDTO> getInvoiceList() {
		return invoiceList;
	}
}
