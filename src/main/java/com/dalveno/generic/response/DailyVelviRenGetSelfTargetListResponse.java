package com.dalveno.generic.response;

/**
 * Response of the daily velvi ren get self target list endpoint; no caller reads its payload.
 */
public class DailyVelviRenGetSelfTargetListResponse extends BaseResponse {
}
