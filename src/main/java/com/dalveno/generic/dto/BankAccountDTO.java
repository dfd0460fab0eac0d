/*
 * Holds the bank name, branch and account number as strings, filled by Gson from JSON and read
 * through getters only.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Bank account shown and picked for a payment.
 */
public class BankAccountDTO extends BaseEntityDTO {
	@SerializedName("BankName") private String bankName;
	@SerializedName("BranchName") private String branchName;
	@SerializedName("AccountNo") private String accountNo;

	public String getBankName() {
		return bankName;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getAccountNo() {
		return accountNo;
	}
}
