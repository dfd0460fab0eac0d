package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyShiftDTO;

/**
 * Response of the work shift list; Gson reads the payload from "Data".
 */
public class DailyShiftListResponse extends PageResponse<DailyShiftDTO> {
}
