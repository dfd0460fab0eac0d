package com.dalveno.generic.dto;

/**
 * Resource that the organization subscribes to.
 */
public class OrganizationResourceDTO extends BaseEntityDTO {
}
