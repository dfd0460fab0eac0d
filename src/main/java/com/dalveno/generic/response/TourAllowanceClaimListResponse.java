package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourAllowanceClaimDTO;

/**
 * Response of the tour allowance claim list endpoint: one page of claims.
 */
public class TourAllowanceClaimListResponse extends PageResponse<TourAllowanceClaimDTO> {
}
