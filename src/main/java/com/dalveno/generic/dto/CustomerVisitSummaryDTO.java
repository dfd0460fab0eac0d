package com.dalveno.generic.dto;

/**
 * Customer visit summary of the dashboard.
 */
public class CustomerVisitSummaryDTO {
}
