package com.dalveno.generic.response;

/**
 * Response of the distributor order invoice payment endpoint; no caller reads its payload.
 */
public class DistributorOrderInvoicePaymentResponse extends BaseResponse {
}
