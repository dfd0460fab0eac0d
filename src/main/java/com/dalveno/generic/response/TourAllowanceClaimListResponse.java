package com.dalveno.generic.response;

/**
 * Response of the tour allowance claim list endpoint; no caller reads its payload.
 */
public class TourAllowanceClaimListResponse extends BaseResponse {
}
