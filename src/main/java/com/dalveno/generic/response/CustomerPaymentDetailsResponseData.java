/*
 * Gson reads the payment from Data.CustomerPayment through CustomerPaymentDetailsResponse; the
 * getter returns null if that key is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Customer payment.
 */
public class CustomerPaymentDetailsResponseData {
    @SerializedName("CustomerPayment")
    private CustomerPaymentDTO customerPayment;

    public CustomerPaymentDTO getCustomerPayment() {
        return customerPayment;
    }
}
