package com.dalveno.generic.response;

/**
 * Response of the customer order invoice payment endpoint; no caller reads its payload.
 */
public class CustomerOrderInvoicePaymentResponse extends BaseResponse {
}
