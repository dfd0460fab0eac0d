package com.dalveno.generic.response;

/**
 * Response of the customer delivery advice endpoint; no caller reads its payload.
 */
public class CustomerDeliveryAdviceResponse extends BaseResponse {
}
