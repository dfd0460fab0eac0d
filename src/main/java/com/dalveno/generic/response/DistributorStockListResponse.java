package com.dalveno.generic.response;

/**
 * Response of the distributor stock list endpoint; no caller reads its payload.
 */
public class DistributorStockListResponse extends BaseResponse {
}
