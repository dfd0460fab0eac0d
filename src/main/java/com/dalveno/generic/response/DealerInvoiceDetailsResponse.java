package com.dalveno.generic.response;

/**
 * Response of the dealer invoice details endpoint; no caller reads its payload.
 */
public class DealerInvoiceDetailsResponse extends BaseResponse {
}
