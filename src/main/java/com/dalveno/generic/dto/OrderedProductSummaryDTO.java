package com.dalveno.generic.dto;

/**
 * Ordered or invoiced quantity of one product.
 */
public class OrderedProductSummaryDTO {
}
