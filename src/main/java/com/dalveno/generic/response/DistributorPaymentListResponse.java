package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorPaymentDTO;

/**
 * Response of the distributor payment list endpoint: one page of records.
 */
public class DistributorPaymentListResponse extends PageResponse<DistributorPaymentDTO> {
}
