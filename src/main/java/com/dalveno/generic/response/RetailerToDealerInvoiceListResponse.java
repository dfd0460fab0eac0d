package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;

/**
 * Response of the retailer to dealer invoice list endpoint: one page of records.
 */
public class RetailerToDealerInvoiceListResponse extends PageResponse<RetailerToDealerInvoiceDTO> {
}
