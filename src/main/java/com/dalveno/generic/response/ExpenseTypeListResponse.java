package com.dalveno.generic.response;

/**
 * Response of the expense type list endpoint; no caller reads its payload.
 */
public class ExpenseTypeListResponse extends BaseResponse {
}
