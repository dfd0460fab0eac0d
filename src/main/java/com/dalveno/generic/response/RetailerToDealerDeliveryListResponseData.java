/*
 * Gson fills content from the "content" key; no setter exists, so only deserialisation sets it,
 * and a missing key leaves it null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery challans under "content".
 */
public class RetailerToDealerDeliveryListResponseData {
    @SerializedName("content") private List<RetailerToDealerDeliveryChallanDTO> content;

    public List<RetailerToDealerDeliveryChallanDTO> getContent() {
        return content;
    }
}
