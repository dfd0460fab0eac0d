package com.dalveno.generic.response;

/**
 * Response of the dealer stock list endpoint; no caller reads its payload.
 */
public class DealerStockListResponse extends BaseResponse {
}
