package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;

/**
 * Response of the dealer delivery list endpoint: one page of records.
 */
public class DealerDeliveryListResponse extends PageResponse<DealerDeliveryChallanDTO> {
}
