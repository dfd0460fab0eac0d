package com.dalveno.generic.response;

/**
 * Response of the sample requisition details endpoint; no caller reads its payload.
 */
public class SampleRequisitionDetailsResponse extends BaseResponse {
}
