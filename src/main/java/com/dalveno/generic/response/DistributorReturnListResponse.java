package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;

/**
 * Response of the distributor return list endpoint: one page of records.
 */
public class DistributorReturnListResponse extends PageResponse<DistributorReturnDTO> {
}
