package com.dalveno.generic.response;

import com.dalveno.generic.dto.BaseEntityDTO;

/**
 * Response wrapping the project demand document type list payload, read from "Data".
 */
public class ProjectDemandDocumentTypeListResponse extends PageResponse<BaseEntityDTO> {
}
