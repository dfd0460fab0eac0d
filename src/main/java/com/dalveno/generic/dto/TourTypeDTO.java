package com.dalveno.generic.dto;

/**
 * Type of a tour.
 */
public class TourTypeDTO extends BaseEntityDTO {
}
