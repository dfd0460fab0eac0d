package com.dalveno.generic.response;

/**
 * Response of the user target list endpoint; no caller reads its payload.
 */
public class UserTargetListResponse extends BaseResponse {
}
