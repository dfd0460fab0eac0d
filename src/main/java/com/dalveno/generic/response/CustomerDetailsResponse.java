package com.dalveno.generic.response;

/**
 * Response of the customer details endpoint; no caller reads its payload.
 */
public class CustomerDetailsResponse extends BaseResponse {
}
