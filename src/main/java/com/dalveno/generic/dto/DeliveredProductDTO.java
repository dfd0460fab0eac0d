package com.dalveno.generic.dto;

/**
 * Serialized product delivered on a challan.
 */
public class DeliveredProductDTO extends ProductAndSerialDTO {
}
