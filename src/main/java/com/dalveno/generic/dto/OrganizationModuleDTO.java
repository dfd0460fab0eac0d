package com.dalveno.generic.dto;

/**
 * Module that the organization subscribes to.
 */
public class OrganizationModuleDTO extends BaseEntityDTO {
}
