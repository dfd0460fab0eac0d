package com.dalveno.generic.dto;

/**
 * Request body of a bulk approval.
 */
public class BulkApprovalDTO {
}
