/*
 * Describes one payment method by name, with three pairs of flags: one pair each for bank account,
 * deposited branch and receipt number. As the names put it, the Show flag gives whether that input
 * appears and the Required flag whether it must be filled. Every flag is a boxed Boolean, so a
 * missing key yields null rather than false.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Payment method and the inputs it shows or requires.
 */
public class PaymentMethodDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;
	@SerializedName("ShowBankAccount") private Boolean showBankAccount;
	@SerializedName("BankAccountRequired") private Boolean bankAccountRequired;
	@SerializedName("ShowDepositedBranch") private Boolean showDepositedBranch;
	@SerializedName("DepositedBranchRequired") private Boolean depositedBranchRequired;
	@SerializedName("ShowReceiptNumber") private Boolean showReceiptNumber;
	@SerializedName("ReceiptNumberRequired") private Boolean receiptNumberRequired;

	public String getName() {
		return name;
	}

	/**
	 * Each flag getter returns a Boolean that may be null. Writing if (getShowBankAccount()) then
	 * throws NullPointerException on a missing key, while Boolean.TRUE.equals(...) treats null as
	 * false.
	 */
	public Boolean getShowBankAccount() {
		return showBankAccount;
	}

	public Boolean getBankAccountRequired() {
		return bankAccountRequired;
	}

	public Boolean getShowDepositedBranch() {
		return showDepositedBranch;
	}

	public Boolean getDepositedBranchRequired() {
		return depositedBranchRequired;
	}

	public Boolean getShowReceiptNumber() {
		return showReceiptNumber;
	}

	public Boolean getReceiptNumberRequired() {
		return receiptNumberRequired;
	}
}
