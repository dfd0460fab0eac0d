/*
 * Describes one serialized product unit: the product, two serial strings, an activation time kept
 * as raw text, and its links to a customer and a distributor. For each of those two parties it
 * records a delivery id with a received flag and a return id with an approved flag, plus a flag
 * for a return to main stock. The class only stores and returns these values and does not check
 * that they agree with each other.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class ProductSerialInfoDTO extends BaseEntityDTO {
	// ActivationTime is a String, so no date format is parsed or checked; whatever text arrives is
	// passed through unchanged.
	@SerializedName("ActivationTime") private String activationTime;
	@SerializedName("Customer") private CustomerDTO customer;
	// Ids are Long and flags are Boolean, so each can be null, and NON_NULL then leaves it out of
	// Jackson output. A flag therefore has three states, and if
	// (dto.getCustomerDeliveryReceived()) throws NullPointerException when the flag is unset,
	// while Boolean.TRUE.equals(...) tolerates null.
	@SerializedName("CustomerDeliveryId") private Long customerDeliveryId;
	@SerializedName("CustomerDeliveryReceived") private Boolean customerDeliveryReceived;
	@SerializedName("CustomerReturnApproved") private Boolean customerReturnApproved;
	@SerializedName("CustomerReturnId") private Long customerReturnId;
	@SerializedName("Distributor") private DistributorDTO distributor;
	@SerializedName("DistributorReturnId") private Long distributorReturnId;
	@SerializedName("DistributorReturnApproved") private Boolean distributorReturnApproved;
	@SerializedName("DistributorDeliveryId") private Long distributorDeliveryId;
	@SerializedName("DistributorDeliveryReceived") private Boolean distributorDeliveryReceived;
	@SerializedName("Product") private ProductDTO product;
	@SerializedName("ReturnedToMainStock") private Boolean returnedToMainStock;
	// Two separate serial strings are kept, and nothing here requires either one to be set or
	// requires them to differ.
	@SerializedName("SerialOne") private String serialOne;
	@SerializedName("SerialTwo") private String serialTwo;
	
	public String getActivationTime() {
		return activationTime;
	}
	public CustomerDTO getCustomer() {
		return customer;
	}
	public Long getCustomerDeliveryId() {
		return customerDeliveryId;
	}
	public Boolean getCustomerDeliveryReceived() {
		return customerDeliveryReceived;
	}
	public Boolean getCustomerReturnApproved() {
		return customerReturnApproved;
	}
	public Long getCustomerReturnId() {
		return customerReturnId;
	}
	public DistributorDTO getDistributor() {
		return distributor;
	}
	public Long getDistributorDeliveryId() {
		return distributorDeliveryId;
	}
	public Boolean getDistributorDeliveryReceived() {
		return distributorDeliveryReceived;
	}
	public Boolean getDistributorReturnApproved() {
		return distributorReturnApproved;
	}
	public Long getDistributorReturnId() {
		return distributorReturnId;
	}
	public ProductDTO getProduct() {
		return product;
	}
	public Boolean getReturnedToMainStock() {
		return returnedToMainStock;
	}
	public String getSerialOne() {
		return serialOne;
	}
	public String getSerialTwo() {
		return serialTwo;
	}
	
	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}
	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}
	public void setCustomerDeliveryId(Long customerDeliveryId) {
		this.customerDeliveryId = customerDeliveryId;
	}
	public void setCustomerDeliveryReceived(Boolean customerDeliveryReceived) {
		this.customerDeliveryReceived = customerDeliveryReceived;
	}
	public void setCustomerReturnApproved(Boolean customerReturnApproved) {
		this.customerReturnApproved = customerReturnApproved;
	}
	public void setCustomerReturnId(Long customerReturnId) {
		this.customerReturnId = customerReturnId;
	}
	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}
	public void setDistributorDeliveryId(Long distributorDeliveryId) {
		this.distributorDeliveryId = distributorDeliveryId;
	}
	public void setDistributorDeliveryReceived(Boolean distributorDeliveryReceived) {
		this.distributorDeliveryReceived = distributorDeliveryReceived;
	}
	public void setDistributorReturnApproved(Boolean distributorReturnApproved) {
		this.distributorReturnApproved = distributorReturnApproved;
	}
	public void setDistributorReturnId(Long distributorReturnId) {
		this.distributorReturnId = distributorReturnId;
	}
	public void setProduct(ProductDTO product) {
		this.product = product;
	}
	public void setReturnedToMainStock(Boolean returnedToMainStock) {
		this.returnedToMainStock = returnedToMainStock;
	}
	public void setSerialOne(String serialOne) {
		this.serialOne = serialOne;
	}
	public void setSerialTwo(String serialTwo) {
		this.serialTwo = serialTwo;
	}
	
	
	
	
	
}
