/*
 * Represents one product group's line in a stock summary: opening, received, issued, adjustment,
 * closing and value figures, the group itself and a nested list of per-product summaries. Each
 * member is a plain field with a getter and a setter. Nothing here totals the nested rows or
 * derives Closing from the other figures.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductGroupStockSummaryReportDTO extends BaseDTO {

	@SerializedName("Adjustment") private Double adjustment;
	@SerializedName("Closing") private Double closing;
	@SerializedName("Issued") private Double issued;
	@SerializedName("Opening") private Double opening;
	@SerializedName("ProductGroup") private ProductGroupDTO productGroup;
	@SerializedName("ProductStockSummaryList") private List<ProductStockSummaryDTO> productStockSummaryList;
	@SerializedName("Received") private Double received;
	@SerializedName("Value") private Double value;
	
	public Double getAdjustment() {
		return adjustment;
	}
	public Double getClosing() {
		return closing;
	}
	public Double getIssued() {
		return issued;
	}
	public Double getOpening() {
		return opening;
	}
	public ProductGroupDTO getProductGroup() {
		return productGroup;
	}
	public List<ProductStockSummaryDTO> getProductStockSummaryList() {
		return productStockSummaryList;
	}
	
	public Double getReceived() {
		return received;
	}
	public Double getValue() {
		return value;
	}
	
	public void setAdjustment(Double adjustment) {
		this.adjustment = adjustment;
	}
	public void setClosing(Double closing) {
		this.closing = closing;
	}
	public void setIssued(Double issued) {
		this.issued = issued;
	}
	public void setOpening(Double opening) {
		this.opening = opening;
	}
	public void setProductGroup(ProductGroupDTO productGroup) {
		this.productGroup = productGroup;
	}
	public void setProductStockSummaryList(List<ProductStockSummaryDTO> productStockSummaryList) {
		this.productStockSummaryList = productStockSummaryList;
	}
	
	public void setReceived(Double received) {
		this.received = received;
	}
	public void setValue(Double value) {
		this.value = value;
	}
	
	
	
	
	
	
}
