package com.dalveno.generic.response;

/**
 * Response of the distributor details endpoint; no caller reads its payload.
 */
public class DistributorDetailsResponse extends BaseResponse {
}
