package com.dalveno.generic.response;

/**
 * Response of the dealer details endpoint; no caller reads its payload.
 */
public class DealerDetailsResponse extends BaseResponse {
}
