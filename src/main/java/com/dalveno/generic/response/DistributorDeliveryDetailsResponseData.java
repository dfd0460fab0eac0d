/*
 * Payload Gson fills from "Data" of the distributor delivery details response; it holds one
 * challan, set by reflection, so there is no setter.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Distributor delivery challan.
 */
public class DistributorDeliveryDetailsResponseData {
    /**
     * Stays null if the key is missing from the JSON.
     */
    @SerializedName("DistributorDeliveryChallan")
    private DistributorDeliveryChallanDTO distributorDeliveryChallan;

    public DistributorDeliveryChallanDTO getDistributorDeliveryChallan() {
        return distributorDeliveryChallan;
    }
}
