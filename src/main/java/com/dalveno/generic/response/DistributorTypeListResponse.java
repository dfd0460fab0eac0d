package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorTypeDTO;

/**
 * Response of the distributor type list; Gson reads the payload from "Data".
 */
public class DistributorTypeListResponse extends PageResponse<DistributorTypeDTO> {
}
