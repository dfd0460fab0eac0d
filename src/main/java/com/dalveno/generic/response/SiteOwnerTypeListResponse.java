package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;

/**
 * Response wrapping the site owner type list payload, read from "Data".
 */
public class SiteOwnerTypeListResponse extends PageResponse<ProjectDTO.Named> {
}
