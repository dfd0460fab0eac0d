package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitStatusDTO;

/**
 * Response wrapping the visit status list payload, read from "Data".
 */
public class VisitStatusListResponse extends PageResponse<VisitStatusDTO> {
}
