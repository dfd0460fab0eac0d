package com.dalveno.generic.response;

/**
 * Response of the location user location list endpoint; no caller reads its payload.
 */
public class LocationUserLocationListResponse extends BaseResponse {
}
