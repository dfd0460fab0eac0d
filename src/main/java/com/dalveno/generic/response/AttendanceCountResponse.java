package com.dalveno.generic.response;

/**
 * Response of the attendance count endpoint; no caller reads its payload.
 */
public class AttendanceCountResponse extends BaseResponse {
}
