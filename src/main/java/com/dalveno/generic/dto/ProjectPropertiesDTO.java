package com.dalveno.generic.dto;

/**
 * Property that a project may carry (its values are ProjectPropertiesValueDTO).
 */
public class ProjectPropertiesDTO extends BaseEntityDTO {
}
