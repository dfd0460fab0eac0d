package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnedProductDTO;

/**
 * Response of the returned product list endpoint: a page of returned products (one a serial).
 */
public class ReturnedProductListResponse extends PageResponse<ReturnedProductDTO> {
}
