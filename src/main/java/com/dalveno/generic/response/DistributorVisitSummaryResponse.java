package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the dashboard's distributor visit summary endpoint: the summary under "Data".
 */
public class DistributorVisitSummaryResponse extends BaseResponse {
    @SerializedName("Data")
    private CustomerVisitSummaryDTO data;

    public CustomerVisitSummaryDTO getData() {
        return data;
    }
}
