/*
 * Adds a dealer, a customer, an invoice id and the challan's detail lines to the base
 * DeliveryChallanDTO fields. All four are read-only from Java.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery challan of a dealer to a retailer.
 */
public class RetailerToDealerDeliveryChallanDTO extends DeliveryChallanDTO {
	@SerializedName("Dealer") private DealerDTO dealer;
	@SerializedName("Customer") private CustomerDTO customer;
	/**
	 * Only the invoice's id is carried, not the invoice itself. It is a boxed Long and is null
	 * when absent.
	 */
	@SerializedName("InvoiceId") private Long invoiceId;
	@SerializedName("DetailList") private List<DeliveryChallanDetailsDTO> detailList;

	public DealerDTO getDealer() {
		return dealer;
	}

	public CustomerDTO getCustomer() {
		return customer;
	}

	public Long getInvoiceId() {
		return invoiceId;
	}

	public List<DeliveryChallanDetailsDTO> getDetailList() {
		return detailList;
	}
}
