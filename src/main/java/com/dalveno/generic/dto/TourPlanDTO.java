package com.dalveno.generic.dto;

/**
 * Tour plan of a user for a month.
 */
public class TourPlanDTO extends ApproveDTO {
}
