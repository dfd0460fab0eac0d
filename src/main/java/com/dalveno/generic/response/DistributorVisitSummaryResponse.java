package com.dalveno.generic.response;

/**
 * Response of the distributor visit summary endpoint; no caller reads its payload.
 */
public class DistributorVisitSummaryResponse extends BaseResponse {
}
