package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourPlanDTO;

/**
 * Response of the tour plan list by user and date endpoint: the user's plans of the date.
 */
public class TourPlanListByUserAndDateResponse extends PageResponse<TourPlanDTO> {
}
