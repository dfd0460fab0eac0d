package com.dalveno.generic.dto;

/**
 * Brand of products.
 */
public class ProductBrandDTO extends BaseEntityDTO {
}
