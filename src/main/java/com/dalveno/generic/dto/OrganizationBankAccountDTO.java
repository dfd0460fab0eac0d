package com.dalveno.generic.dto;

/**
 * Bank account of the organization.
 */
public class OrganizationBankAccountDTO extends BankAccountDTO {
}
