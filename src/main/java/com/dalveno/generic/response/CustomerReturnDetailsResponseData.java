/*
 * Gson reads the return from Data.CustomerReturn through CustomerReturnDetailsResponse; a body
 * lacking CustomerReturn leaves the getter returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Customer return.
 */
public class CustomerReturnDetailsResponseData {
    @SerializedName("CustomerReturn")
    private CustomerReturnDTO customerReturn;

    public CustomerReturnDTO getCustomerReturn() {
        return customerReturn;
    }
}
