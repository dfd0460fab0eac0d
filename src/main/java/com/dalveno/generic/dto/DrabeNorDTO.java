/*
 * Links a payment to its dealer, distributor, receiving bank account and dealer invoice on top of
 * the base payment fields. Only dealer and distributor have getters.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Payment of a dealer to a distributor.
 */
public class DrabeNorDTO extends PaymentDTO {
	@SerializedName("Dealer") private DealerDTO dealer;
	@SerializedName("Distributor") private DistributorDTO distributor;
	/**
	 * Typed as a distributor bank account, so the account must be one of the distributor's.
	 */
	@SerializedName("BankAccount") private DistributorBankAccountDTO bankAccount;
	@SerializedName("Invoice") private DealerInvoiceDTO invoice;

	public DealerDTO getDealer() {
		return dealer;
	}

	public void setDealer(DealerDTO dealer) {
		this.dealer = dealer;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setBankAccount(DistributorBankAccountDTO bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setInvoice(DealerInvoiceDTO invoice) {
		this.invoice = invoice;
	}
}
