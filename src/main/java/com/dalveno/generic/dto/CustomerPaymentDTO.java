/*
 * Links a payment to its customer, distributor, receiving bank account and invoice on top of the
 * base payment fields. It is filled through setters before it is sent. The invoice has a setter
 * but no getter.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Payment of a customer to a distributor.
 */
public class CustomerPaymentDTO extends PaymentDTO {
	@SerializedName("Customer") private CustomerDTO customer;
	@SerializedName("Distributor") private DistributorDTO distributor;
	/**
	 * Typed as a distributor bank account, so the account must be one of the distributor's.
	 */
	@SerializedName("BankAccount") private DistributorBankAccountDTO bankAccount;
	@SerializedName("Invoice") private CustomerInvoiceDTO invoice;

	public CustomerDTO getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public DistributorBankAccountDTO getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(DistributorBankAccountDTO bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setInvoice(CustomerInvoiceDTO invoice) {
		this.invoice = invoice;
	}
}
