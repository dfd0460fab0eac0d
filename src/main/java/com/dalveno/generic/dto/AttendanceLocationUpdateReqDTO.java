package com.dalveno.generic.dto;

/**
 * Request body of the attendance location update.
 */
public class AttendanceLocationUpdateReqDTO {
}
