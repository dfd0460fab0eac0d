package com.dalveno.generic.response;

/**
 * Response of the returned product list endpoint; no caller reads its payload.
 */
public class ReturnedProductListResponse extends BaseResponse {
}
