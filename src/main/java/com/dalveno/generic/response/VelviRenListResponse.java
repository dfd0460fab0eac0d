package com.dalveno.generic.response;

/**
 * Response of the velvi ren list endpoint; no caller reads its payload.
 */
public class VelviRenListResponse extends BaseResponse {
}
