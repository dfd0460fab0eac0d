package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerPaymentDTO;

/**
 * Response of the customer payment list endpoint: one page of records.
 */
public class CustomerPaymentListResponse extends PageResponse<CustomerPaymentDTO> {
}
