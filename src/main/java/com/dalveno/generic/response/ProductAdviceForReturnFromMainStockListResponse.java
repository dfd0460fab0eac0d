package com.dalveno.generic.response;

/**
 * Response of the product advice for return from main stock list endpoint; no caller reads its payload.
 */
public class ProductAdviceForReturnFromMainStockListResponse extends BaseResponse {
}
