/*
 * Payload Gson reads from the "Data" object of the dealer delivery details response; it carries
 * one delivery challan.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Dealer delivery challan.
 */
public class DealerDeliveryDetailsResponseData {
    /**
     * Stays null when the JSON has no key with exactly this name.
     */
    @SerializedName("DealerDeliveryChallan")
    private DealerDeliveryChallanDTO dealerDeliveryChallan;

    public DealerDeliveryChallanDTO getDealerDeliveryChallan() {
        return dealerDeliveryChallan;
    }
}
