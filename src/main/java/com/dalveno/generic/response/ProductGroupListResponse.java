package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductGroupDTO;

/**
 * Response wrapping the product group list payload, read from "Data".
 */
public class ProductGroupListResponse extends PageResponse<ProductGroupDTO> {
}
