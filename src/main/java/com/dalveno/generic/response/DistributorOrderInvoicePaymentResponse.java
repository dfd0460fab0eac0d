package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the dashboard's distributor order invoice payment endpoint: the day's figures under "Data".
 */
public class DistributorOrderInvoicePaymentResponse extends BaseResponse {
    @SerializedName("Data")
    private DailyOrderPaymentInfoDTO data;

    public DailyOrderPaymentInfoDTO getData() {
        return data;
    }
}
