/*
 * Gson sets content from the "content" key; without a setter, a missing key leaves getContent
 * returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payment methods under "content".
 */
public class PaymentMethodListResponseData {
    @SerializedName("content") private List<PaymentMethodDTO> content;

    public List<PaymentMethodDTO> getContent() {
        return content;
    }
}
