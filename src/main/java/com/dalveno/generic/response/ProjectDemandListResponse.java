package com.dalveno.generic.response;

/**
 * Response of the project demand list endpoint; no caller reads its payload.
 */
public class ProjectDemandListResponse extends BaseResponse {
}
