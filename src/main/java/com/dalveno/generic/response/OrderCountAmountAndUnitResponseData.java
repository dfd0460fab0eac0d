/*
 * Gson model for the order summary Data object; its single "Summary" key maps to
 * OrderCountAmountAndUnitDTO and stays null when absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderCountAmountAndUnitDTO;
import com.google.gson.annotations.SerializedName;

public class OrderCountAmountAndUnitResponseData {
    @SerializedName("Summary")
    private OrderCountAmountAndUnitDTO summary;

    public OrderCountAmountAndUnitDTO getSummary() {
        return summary;
    }

    public void setSummary(OrderCountAmountAndUnitDTO summary) {
        this.summary = summary;
    }
}
