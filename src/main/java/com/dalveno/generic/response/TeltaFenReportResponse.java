package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the target and achievement report endpoints.
 */
public class TeltaFenReportResponse extends BaseResponse {
    @SerializedName("Data")
    private TeltaFenReportResponseData data;

    public TeltaFenReportResponseData getData() {
        return data;
    }
}
