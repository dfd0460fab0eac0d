package com.dalveno.generic.response;

/**
 * Response of the user misc target list endpoint; no caller reads its payload.
 */
public class UserMiscTargetListResponse extends BaseResponse {
}
