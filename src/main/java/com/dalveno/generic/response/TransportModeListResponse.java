package com.dalveno.generic.response;

import com.dalveno.generic.dto.TransportModeDTO;

/**
 * Response wrapping the transport mode list payload, read from "Data".
 */
public class TransportModeListResponse extends PageResponse<TransportModeDTO> {
}
