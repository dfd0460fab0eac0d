package com.dalveno.generic.dto;

/**
 * Expense claim.
 */
public class ExpenseClaimDTO extends ApproveDTO {
}
