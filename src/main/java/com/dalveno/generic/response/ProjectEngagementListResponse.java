package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;

/**
 * Response of the project engagement list endpoint: one page of records.
 */
public class ProjectEngagementListResponse extends PageResponse<EngagementDTO> {
}
