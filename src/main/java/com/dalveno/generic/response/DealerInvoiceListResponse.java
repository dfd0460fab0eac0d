package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerInvoiceDTO;

/**
 * Response of the dealer invoice list endpoint: one page of records.
 */
public class DealerInvoiceListResponse extends PageResponse<DealerInvoiceDTO> {
}
