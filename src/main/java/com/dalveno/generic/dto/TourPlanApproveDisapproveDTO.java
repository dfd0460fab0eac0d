package com.dalveno.generic.dto;

/**
 * Approval or rejection of one tour plan item.
 */
public class TourPlanApproveDisapproveDTO {
}
