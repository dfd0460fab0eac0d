package com.dalveno.generic.dto;

/**
 * Order of a retailer to a dealer.
 */
public class RetailerToGalriMexDTO extends OrderBaseDTO {
}
