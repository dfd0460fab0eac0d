package com.dalveno.generic.response;

/**
 * Response of the visit list endpoint; no caller reads its payload.
 */
public class VisitListResponse extends BaseResponse {
}
