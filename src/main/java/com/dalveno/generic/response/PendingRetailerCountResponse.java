package com.dalveno.generic.response;

/**
 * Response of the pending retailer count endpoint; no caller reads its payload.
 */
public class PendingRetailerCountResponse extends BaseResponse {
}
