package com.dalveno.generic.response;

/**
 * Response of the user product target list endpoint; no caller reads its payload.
 */
public class UserProductTargetListResponse extends BaseResponse {
}
