/*
 * Holds one payment as a JSON-mapped object: amount, collection time, an optional image with its
 * type, a note, a receipt number, purpose and method objects, the owning organization and a
 * deposited branch. Gson maps the fields by their @SerializedName keys, and Jackson maps the
 * annotated getters. Every setter except setDepositedBranch returns this, so most of them can be
 * chained.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * None of the ordered names is declared in this class, so the payment's own properties are written
 * after them. Unknown keys are skipped on Jackson reads, and null properties are left out on
 * writes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy","LastTimestamp"})
public class PaymentDTO extends ForwardDTO {
	@SerializedName("Organization") private OrganizationDTO mOrganization = null;
	// Amount starts at 0.0 rather than null, so a new payment, or one read from JSON without an
	// Amount key, still writes Amount 0.0 under NON_NULL. Only setAmount(null) or an explicit JSON
	// null removes it, and unboxing that null from getAmount() into a double throws
	// NullPointerException.
	@SerializedName("Amount") private Double mAmount = 0d;
	@SerializedName("CollectionTime") private String mCollectionTime = null;
	// PaymentMethod and DisplayPaymentMethod are marked @Deprecated, which only causes compiler
	// warnings. Both are still read and written under their keys, like the other fields.
	@Deprecated
	@SerializedName("PaymentMethod") private String mPaymentMethod = null;
	@SerializedName("Image") private String mImage = null;
	@SerializedName("ImageType") private String mImageType = null;
	@SerializedName("Note") private String mNote = null;
	@SerializedName("DisplayPaymentMethod") @Deprecated private String mDisplayPaymentMethod = null;
	@SerializedName("ReceiptNumber") private String mReceiptNumber = null;
	@SerializedName("Purpose") private PaymentPurposeDTO mPurpose = null; 
	@SerializedName("Method") private PaymentMethodDTO mMethod = null;
	@SerializedName("DepositedBranch") private String depositedBranch = null;
	
	@JsonProperty("Amount")
	public Double getAmount() {
		return mAmount;
	}
	
	@JsonProperty("CollectionTime")
	public String getCollectionTime() {
		return mCollectionTime;
	}
	
	@JsonProperty("DepositedBranch")
	public String getDepositedBranch() {
		return depositedBranch;
	}

	@JsonProperty("DisplayPaymentMethod")
	@Deprecated
	public String getDisplayPaymentMethod() {
		return mDisplayPaymentMethod;
	}

	@JsonProperty("Image")
	public String getImage() {
		return mImage;
	}

	@JsonProperty("ImageType")
	public String getImageType() {
		return mImageType;
	}
	
	@JsonProperty("Method")
	public PaymentMethodDTO getMethod() {
		return mMethod;
	}

	@JsonProperty("Note")
	public String getNote() {
		return mNote;
	}

	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	@JsonProperty("PaymentMethod")
	@Deprecated
	public String getPaymentMethod() {
		return mPaymentMethod;
	}
	
	@JsonProperty("Purpose")
	public PaymentPurposeDTO getPurpose() {
		return mPurpose;
	}
	
	@JsonProperty("ReceiptNumber")
	public String getReceiptNumber() {
		return mReceiptNumber;
	}

	public PaymentDTO setAmount(Double mAmount) {
		this.mAmount = mAmount;
		return this;
	}
	
	public PaymentDTO setCollectionTime(String mCollectionTime) {
		this.mCollectionTime = mCollectionTime;
		return this;
	}
	
	// This is the only setter that returns void, so a chain such as
	// setAmount(a).setDepositedBranch(b) has to end here.
	public void setDepositedBranch(String depositedBranch) {
		this.depositedBranch = depositedBranch;
	}

	@Deprecated
	public PaymentDTO setDisplayPaymentMethod(String mDisplayPaymentMethod) {
		this.mDisplayPaymentMethod = mDisplayPaymentMethod;
		return this;
	}

	public PaymentDTO setImage(String mImage) {
		this.mImage = mImage;
		return this;
	}
	
	public PaymentDTO setImageType(String mImageType) {
		this.mImageType = mImageType;
		return this;
	}

	public PaymentDTO setMethod(PaymentMethodDTO mMethod) {
		this.mMethod = mMethod;
		return this;
	}

	public PaymentDTO setNote(String mNote) {
		this.mNote = mNote;
		return this;
	}

	public PaymentDTO setOrganization(OrganizationDTO mOrganization) {
		this.mOrganization = mOrganization;
		return this;
	}

	@Deprecated
	public PaymentDTO setPaymentMethod(String mPaymentMethod) {
		this.mPaymentMethod = mPaymentMethod;
		return this;
	}

	public PaymentDTO setPurpose(PaymentPurposeDTO mPurpose) {
		this.mPurpose = mPurpose;
		return this;
	}

	public PaymentDTO setReceiptNumber(String mReceiptNumber) {
		this.mReceiptNumber = mReceiptNumber;
		return this;
	}
	
	
}
