package com.dalveno.generic.dto;

/**
 * Leave application of a user.
 */
public class UserLeaveDTO extends ApproveDTO {
}
