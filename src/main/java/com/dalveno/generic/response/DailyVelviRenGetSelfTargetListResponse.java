package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;

/**
 * Response of dailyVelviRen/getSelfTarget: the self targets of the user's markets.
 */
public class DailyVelviRenGetSelfTargetListResponse extends PageResponse<DailySelfVelviRenRequestDTO> {
}
