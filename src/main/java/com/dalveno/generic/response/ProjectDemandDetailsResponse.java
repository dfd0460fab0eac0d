package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDemandDTO;

/**
 * Response of the project demand details endpoint (projectDemand/project/{id}): the project's
 * demands, read from "Data".
 */
public class ProjectDemandDetailsResponse extends PageResponse<ProjectDemandDTO> {
}
