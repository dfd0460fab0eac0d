package com.dalveno.generic.response;

/**
 * Response of the expense sub type list endpoint; no caller reads its payload.
 */
public class ExpenseSubTypeListResponse extends BaseResponse {
}
