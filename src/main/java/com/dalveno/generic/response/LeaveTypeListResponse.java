package com.dalveno.generic.response;

/**
 * Response of the leave type list endpoint; no caller reads its payload.
 */
public class LeaveTypeListResponse extends BaseResponse {
}
