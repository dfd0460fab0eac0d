package com.dalveno.generic.response;

/**
 * Response of the data endpoint; no caller reads its payload.
 */
public class DataResponse extends BaseResponse {
}
