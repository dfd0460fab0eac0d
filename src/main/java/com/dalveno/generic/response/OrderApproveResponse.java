package com.dalveno.generic.response;

/**
 * Response of the order approve endpoint; no caller reads its payload.
 */
public class OrderApproveResponse extends BaseResponse {
}
