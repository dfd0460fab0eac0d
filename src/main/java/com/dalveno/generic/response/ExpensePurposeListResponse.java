package com.dalveno.generic.response;

/**
 * Response of the expense purpose list endpoint; no caller reads its payload.
 */
public class ExpensePurposeListResponse extends BaseResponse {
}
