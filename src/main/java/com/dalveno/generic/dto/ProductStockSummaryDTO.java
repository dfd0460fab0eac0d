/*
 * Holds one product's stock summary figures (opening, received, issued, adjustment, closing and
 * value) alongside the product itself; ProductGroupStockSummaryReportDTO carries a list of these.
 * Each figure is stored exactly as set, and no arithmetic links them.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductStockSummaryDTO extends BaseDTO {

	// The figures are boxed Doubles with no initial value, so a missing one stays null and is left
	// out of Jackson output by NON_NULL. Unboxing it throws NullPointerException, e.g. double d =
	// s.getClosing() when Closing was never set.
	@SerializedName("Adjustment") private Double adjustment;
	@SerializedName("Closing") private Double closing;
	@SerializedName("Issued") private Double issued;
	@SerializedName("Opening") private Double opening;
	@SerializedName("Product") private ProductDTO product;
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
	public ProductDTO getProduct() {
		return product;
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
	public void setProduct(ProductDTO product) {
		this.product = product;
	}
	public void setReceived(Double received) {
		this.received = received;
	}
	public void setValue(Double value) {
		this.value = value;
	}
	
	
	
}
