package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;

/**
 * Response of the customer delivery list endpoint: one page of records.
 */
public class CustomerDeliveryListResponse extends PageResponse<CustomerDeliveryChallanDTO> {
}
