package com.dalveno.generic.response;

/**
 * Response of the project demand details endpoint; no caller reads its payload.
 */
public class ProjectDemandDetailsResponse extends BaseResponse {
}
