package com.dalveno.generic.dto;

/**
 * Daily counts of the dashboard.
 */
public class DailyCountDTO {
}
