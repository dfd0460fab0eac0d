package com.dalveno.generic.response;

/**
 * Response of the market sales collection performance list endpoint; no caller reads its payload.
 */
public class MarketSalesCollectionPerformanceListResponse extends BaseResponse {
}
