package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

/**
 * Response of the user leave list endpoint: one page of records.
 */
public class UserLeaveListResponse extends PageResponse<UserLeaveDTO> {
}
