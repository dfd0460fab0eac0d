package com.dalveno.generic.response;

/**
 * Response of the expense claim details endpoint; no caller reads its payload.
 */
public class ExpenseClaimDetailsResponse extends BaseResponse {
}
