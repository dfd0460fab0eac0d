package com.dalveno.generic.response;

/**
 * Response of the customer add endpoint; no caller reads its payload.
 */
public class CustomerAddResponse extends BaseResponse {
}
