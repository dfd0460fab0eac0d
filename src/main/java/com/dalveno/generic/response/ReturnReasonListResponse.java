package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnReasonDTO;

/**
 * Response of the return reason lists; the reasons are in Data.content.
 */
public class ReturnReasonListResponse extends PageResponse<ReturnReasonDTO> {
}
