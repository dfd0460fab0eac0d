package com.dalveno.generic.response;

/**
 * Response of the product advice for return from return stock list endpoint; no caller reads its payload.
 */
public class ProductAdviceForReturnFromReturnStockListResponse extends BaseResponse {
}
