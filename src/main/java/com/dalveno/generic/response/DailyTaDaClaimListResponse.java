package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;

/**
 * Response of the daily ta da claim list endpoint: one page of records.
 */
public class DailyTaDaClaimListResponse extends PageResponse<DailyTaDaClaimDTO> {
}
