package com.dalveno.generic.response;

/**
 * Response of the distributor transaction list endpoint; no caller reads its payload.
 */
public class DistributorTransactionListResponse extends BaseResponse {
}
