package com.dalveno.generic.response;

/**
 * Response of the product sales target list endpoint; no caller reads its payload.
 */
public class ProductSalesTargetListResponse extends BaseResponse {
}
