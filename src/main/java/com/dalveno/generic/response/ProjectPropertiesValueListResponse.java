package com.dalveno.generic.response;

/**
 * Response of the project properties value list endpoint; no caller reads its payload.
 */
public class ProjectPropertiesValueListResponse extends BaseResponse {
}
