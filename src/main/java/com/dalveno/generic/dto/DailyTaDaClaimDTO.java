package com.dalveno.generic.dto;

/**
 * Request body of a daily TA/DA claim.
 */
public class DailyTaDaClaimDTO extends ApproveDTO {
}
