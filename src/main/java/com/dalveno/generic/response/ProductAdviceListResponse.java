package com.dalveno.generic.response;

/**
 * Response of the product advice list endpoint; no caller reads its payload.
 */
public class ProductAdviceListResponse extends BaseResponse {
}
