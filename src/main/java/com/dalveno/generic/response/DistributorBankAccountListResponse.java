package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorBankAccountDTO;

/**
 * Response of the distributor bank account list; the accounts are in Data.content.
 */
public class DistributorBankAccountListResponse extends PageResponse<DistributorBankAccountDTO> {
}
