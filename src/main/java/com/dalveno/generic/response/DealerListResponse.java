package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDTO;

/**
 * Response of the dealer list; Gson reads the payload from "Data".
 */
public class DealerListResponse extends PageResponse<DealerDTO> {
}
