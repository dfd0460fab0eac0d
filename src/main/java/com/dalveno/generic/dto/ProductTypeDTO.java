package com.dalveno.generic.dto;

/**
 * Type of products.
 */
public class ProductTypeDTO extends BaseEntityDTO {
}
