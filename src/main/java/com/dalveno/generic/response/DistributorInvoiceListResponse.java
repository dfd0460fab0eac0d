package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorInvoiceDTO;

/**
 * Response of the distributor invoice list endpoint: one page of records.
 */
public class DistributorInvoiceListResponse extends PageResponse<DistributorInvoiceDTO> {
}
