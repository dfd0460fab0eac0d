/*
 * Adds the dealer, the invoice and the product quantity lines to the base challan. The invoice
 * comes only as its numeric id, not as a nested invoice object.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery challan of a distributor to a dealer.
 */
public class DealerDeliveryChallanDTO extends DeliveryChallanDTO {
	@SerializedName("Dealer") private DealerDTO dealer;
	@SerializedName("InvoiceId") private Long invoiceId;
	@SerializedName("DetailList") private List<DeliveryChallanDetailsDTO> detailList;

	public DealerDTO getDealer() {
		return dealer;
	}

	public Long getInvoiceId() {
		return invoiceId;
	}

	public List<DeliveryChallanDetailsDTO> getDetailList() {
		return detailList;
	}
}
