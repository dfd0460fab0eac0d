package com.dalveno.generic.response;

/**
 * Response of the sales target list endpoint; no caller reads its payload.
 */
public class SalesTargetListResponse extends BaseResponse {
}
