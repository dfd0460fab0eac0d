package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the transport mode list payload, read from "Data".
 */
public class TransportModeListResponse extends BaseResponse {
    @SerializedName("Data")
    private TransportModeListResponseData data;

    public TransportModeListResponseData getData() {
        return data;
    }
}
