package com.dalveno.generic.response;

/**
 * Response of the customer type list endpoint; no caller reads its payload.
 */
public class CustomerTypeListResponse extends BaseResponse {
}
