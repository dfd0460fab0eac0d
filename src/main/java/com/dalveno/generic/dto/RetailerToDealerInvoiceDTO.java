package com.dalveno.generic.dto;

/**
 * Invoice of a dealer to a retailer.
 */
public class RetailerToDealerInvoiceDTO extends OrderBaseDTO {
}
