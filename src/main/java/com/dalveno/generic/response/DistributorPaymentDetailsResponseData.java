/*
 * Payload under "Data" of the distributor payment details response, holding one payment object.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Distributor payment.
 */
public class DistributorPaymentDetailsResponseData {
    /**
     * Stays null if the JSON has no such key.
     */
    @SerializedName("DistributorPayment")
    private DistributorPaymentDTO distributorPayment;

    public DistributorPaymentDTO getDistributorPayment() {
        return distributorPayment;
    }
}
