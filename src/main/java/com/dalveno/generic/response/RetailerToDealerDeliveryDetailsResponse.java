package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the retailer to dealer delivery details endpoint; Gson reads the challan from "Data".
 */
public class RetailerToDealerDeliveryDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("RetailerToDealerDeliveryChallan")
        private RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallan;

        public RetailerToDealerDeliveryChallanDTO getRetailerToDealerDeliveryChallan() {
            return retailerToDealerDeliveryChallan;
        }
    }
}
