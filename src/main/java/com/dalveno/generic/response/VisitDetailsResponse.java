package com.dalveno.generic.response;

/**
 * Response of the visit details endpoint; no caller reads its payload.
 */
public class VisitDetailsResponse extends BaseResponse {
}
