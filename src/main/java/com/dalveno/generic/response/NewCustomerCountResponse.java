package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyCountDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the dashboard's new customer count endpoint: the count under "Data".
 */
public class NewCustomerCountResponse extends BaseResponse {
    @SerializedName("Data")
    private DailyCountDTO data;

    public DailyCountDTO getData() {
        return data;
    }
}
