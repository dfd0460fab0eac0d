package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the dashboard's customer visit summary endpoint: the summary under "Data".
 */
public class CustomerVisitSummaryResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerVisitSummaryDTO data;

    public CustomerVisitSummaryDTO getData() {
        return data;
    }
}
