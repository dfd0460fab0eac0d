package com.dalveno.generic.response;

/**
 * Response of the new customer count endpoint; no caller reads its payload.
 */
public class NewCustomerCountResponse extends BaseResponse {
}
