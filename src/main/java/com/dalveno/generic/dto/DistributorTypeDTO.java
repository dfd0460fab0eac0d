package com.dalveno.generic.dto;

/**
 * Distributor type.
 */
public class DistributorTypeDTO extends BaseEntityDTO {
}
