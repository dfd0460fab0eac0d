package com.dalveno.generic.response;

/**
 * Response of the location last location list endpoint; no caller reads its payload.
 */
public class LocationLastLocationListResponse extends BaseResponse {
}
