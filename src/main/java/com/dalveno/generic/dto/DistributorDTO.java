package com.dalveno.generic.dto;

/**
 * Distributor.
 */
public class DistributorDTO extends NamedEntityDTO {
}
