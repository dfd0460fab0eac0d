package com.dalveno.generic.response;

/**
 * Response of the distributor invoice endpoint; no caller reads its payload.
 */
public class DistributorInvoiceResponse extends BaseResponse {
}
