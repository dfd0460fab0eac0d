package com.dalveno.generic.response;

/**
 * Response of the check endpoint; no caller reads its payload.
 */
public class CheckResponse extends BaseResponse {
}
