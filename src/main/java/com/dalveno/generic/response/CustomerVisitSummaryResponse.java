package com.dalveno.generic.response;

/**
 * Response of the customer visit summary endpoint; no caller reads its payload.
 */
public class CustomerVisitSummaryResponse extends BaseResponse {
}
