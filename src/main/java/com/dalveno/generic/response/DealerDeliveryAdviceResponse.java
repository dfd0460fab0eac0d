package com.dalveno.generic.response;

/**
 * Response of the dealer delivery advice endpoint; no caller reads its payload.
 */
public class DealerDeliveryAdviceResponse extends BaseResponse {
}
