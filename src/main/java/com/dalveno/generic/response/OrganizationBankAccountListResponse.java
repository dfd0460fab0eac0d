package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;

/**
 * Response of the organization bank account list; the accounts are in Data.content.
 */
public class OrganizationBankAccountListResponse extends PageResponse<OrganizationBankAccountDTO> {
}
