package com.dalveno.generic.dto;

/**
 * Bank account of a distributor.
 */
public class DistributorBankAccountDTO extends BankAccountDTO {
}
