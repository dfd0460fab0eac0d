package com.dalveno.generic.response;

/**
 * Response of the retailer to dealer delivery advice endpoint; no caller reads its payload.
 */
public class RetailerToDealerDeliveryAdviceResponse extends BaseResponse {
}
