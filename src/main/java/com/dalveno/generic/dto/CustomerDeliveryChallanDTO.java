/*
 * Extends the base delivery challan with the customer, the serialized products delivered, the
 * product quantity lines and the linked customer invoices. Every list is read through getters and
 * is null when the JSON omits it.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery challan of a distributor to a customer.
 */
public class CustomerDeliveryChallanDTO extends DeliveryChallanDTO {
	@SerializedName("Customer") private CustomerDTO customer;
	/**
	 * Holds serial-level items, while detailList holds per-product quantities.
	 */
	@SerializedName("DeliveredProductList") private List<DeliveredProductDTO> deliveredProductList;
	@SerializedName("DetailList") private List<DeliveryChallanDetailsDTO> detailList;
	@SerializedName("InvoiceList") private List<CustomerInvoiceDTO> invoiceList;

	public CustomerDTO getCustomer() {
		return customer;
	}

	public List<DeliveredProductDTO> getDeliveredProductList() {
		return deliveredProductList;
	}

	public List<DeliveryChallanDetailsDTO> getDetailList() {
		return detailList;
	}

	public List<CustomerInvoiceDTO> getInvoiceList() {
		return invoiceList;
	}
}
