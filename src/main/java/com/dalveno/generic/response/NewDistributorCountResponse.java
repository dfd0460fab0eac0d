package com.dalveno.generic.response;

/**
 * Response of the new distributor count endpoint; no caller reads its payload.
 */
public class NewDistributorCountResponse extends BaseResponse {
}
