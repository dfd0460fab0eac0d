package com.dalveno.generic.response;

/**
 * Response of the tour plan details endpoint; no caller reads its payload.
 */
public class TourPlanDetailsResponse extends BaseResponse {
}
