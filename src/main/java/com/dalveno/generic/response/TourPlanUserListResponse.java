package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourPlanDTO;

/**
 * Response of the tour plan user list endpoint: one page of records.
 */
public class TourPlanUserListResponse extends PageResponse<TourPlanDTO> {
}
