package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandDTO;

/**
 * Response wrapping the product brand list payload, read from "Data".
 */
public class ProductBrandListResponse extends PageResponse<ProductBrandDTO> {
}
