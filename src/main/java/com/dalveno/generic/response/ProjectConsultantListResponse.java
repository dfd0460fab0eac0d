package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;

/**
 * Response wrapping the project consultant list payload, read from "Data".
 */
public class ProjectConsultantListResponse extends PageResponse<ProjectDTO.Named> {
}
