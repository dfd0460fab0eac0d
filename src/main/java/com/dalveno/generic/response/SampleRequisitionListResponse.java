package com.dalveno.generic.response;

import com.dalveno.generic.dto.SampleRequisitionDTO;

/**
 * Response of the sample requisition list endpoint: one page of records.
 */
public class SampleRequisitionListResponse extends PageResponse<SampleRequisitionDTO> {
}
