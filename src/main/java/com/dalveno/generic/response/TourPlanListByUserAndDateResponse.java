package com.dalveno.generic.response;

/**
 * Response of the tour plan list by user and date endpoint; no caller reads its payload.
 */
public class TourPlanListByUserAndDateResponse extends BaseResponse {
}
