package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;

/**
 * Response of the customer return list endpoint: one page of records.
 */
public class CustomerReturnListResponse extends PageResponse<CustomerReturnDTO> {
}
