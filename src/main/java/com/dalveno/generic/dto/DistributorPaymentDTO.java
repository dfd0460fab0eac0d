package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Distributor Payment DTO
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DistributorPaymentDTO extends PaymentDTO {

	// Gson maps fields through @SerializedName, while Jackson maps through the accessors. The
	// m-prefixed fields therefore carry @JsonProperty on their getters to keep Gson's key. Jackson
	// writes the @JsonPropertyOrder keys first, leaves out null fields and ignores unknown
	// incoming keys.
	@SerializedName(value = "CanApprove")
	private Boolean canApprove;

	@SerializedName(value = "CanEdit")
	private Boolean canEdit;

	@SerializedName(value = "Invoice")
	private DistributorInvoiceDTO invoice;
	@SerializedName(value = "BankAccount")
	private OrganizationBankAccountDTO mBankAccount;
	@SerializedName(value = "Distributor")
	private DistributorDTO mDistributor;
	@SerializedName(value = "ProductLine")
	private ProductLineDTO mProductLine;

	/**
	 * @return the bankAccount
	 */
	@JsonProperty("BankAccount")
	public OrganizationBankAccountDTO getBankAccount() {
		// Without @JsonProperty, Jackson would take the key "bankAccount" from the getter name
		// instead of Gson's "BankAccount".
		return mBankAccount;
	}

	/**
	 * @return the canApprove
	 */
	public Boolean getCanApprove() {
		return canApprove;
	}

	/**
	 * @return the canEdit
	 */
	public Boolean getCanEdit() {
		return canEdit;
	}

	/**
	 * @return the distributor
	 */
	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	/**
	 * @return the invoice
	 */
	public DistributorInvoiceDTO getInvoice() {
		return invoice;
	}

	/**
	 * @return the productLine
	 */
	@JsonProperty("ProductLine")
	public ProductLineDTO getProductLine() {
		return mProductLine;
	}

	/**
	 * @param bankAccount the bankAccount to set
	 */
	public DistributorPaymentDTO setBankAccount(OrganizationBankAccountDTO bankAccount) {
		this.mBankAccount = bankAccount;
		// Bank account, distributor and product line setters return this for chaining; the flag
		// and invoice setters return void and end a chain.
		return this;
	}

	/**
	 * @param canApprove the canApprove to set
	 */
	public void setCanApprove(Boolean canApprove) {
		this.canApprove = canApprove;
	}

	/**
	 * @param canEdit the canEdit to set
	 */
	public void setCanEdit(Boolean canEdit) {
		this.canEdit = canEdit;
	}

	/**
	 * @param distributor the distributor to set
	 */
	public DistributorPaymentDTO setDistributor(DistributorDTO distributor) {
		this.mDistributor = distributor;
		return this;
	}

	/**
	 * @param invoice the invoice to set
	 */
	public void setInvoice(DistributorInvoiceDTO invoice) {
		this.invoice = invoice;
	}

	/**
	 * @param productLine the productLine to set
	 */
	public DistributorPaymentDTO setProductLine(ProductLineDTO productLine) {
		this.mProductLine = productLine;
		return this;
	}

}
