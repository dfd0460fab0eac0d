package com.dalveno.generic.dto;

/**
 * Stock of returned products of a distributor.
 */
public class ReturnStockDTO {
}
