/*
 * Gson reads the challan from the key CustomerDeliveryChallan inside Data, so its full path is
 * Data.CustomerDeliveryChallan; an absent key leaves null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Customer delivery challan.
 */
public class CustomerDeliveryDetailsResponseData {
    @SerializedName("CustomerDeliveryChallan")
    private CustomerDeliveryChallanDTO customerDeliveryChallan;

    public CustomerDeliveryChallanDTO getCustomerDeliveryChallan() {
        return customerDeliveryChallan;
    }
}
