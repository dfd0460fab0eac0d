package com.dalveno.generic.response;

/**
 * Response of the telta fen report endpoint; no caller reads its payload.
 */
public class TeltaFenReportResponse extends BaseResponse {
}
