/*
 * Payload under "Data" of the distributor return details response, holding one return record.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Distributor return.
 */
public class DistributorReturnDetailsResponseData {
    /**
     * The key is case-sensitive, and a mismatch leaves this null.
     */
    @SerializedName("DistributorReturn")
    private DistributorReturnDTO distributorReturn;

    public DistributorReturnDTO getDistributorReturn() {
        return distributorReturn;
    }
}
