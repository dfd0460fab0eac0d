package com.dalveno.generic.dto;

/**
 * Request body of the daily self target.
 */
public class DailySelfVelviRenRequestDTO {
}
