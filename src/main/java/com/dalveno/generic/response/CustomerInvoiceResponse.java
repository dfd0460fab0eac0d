package com.dalveno.generic.response;

/**
 * Response of the customer invoice endpoint; no caller reads its payload.
 */
public class CustomerInvoiceResponse extends BaseResponse {
}
