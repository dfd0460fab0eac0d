/*
 * Gson sets content from the "content" key alone; no setter exists, so a reply lacking that key
 * yields a null list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentPurposeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payment purposes under "content".
 */
public class PaymentPurposeListResponseData {
    @SerializedName("content") private List<PaymentPurposeDTO> content;

    public List<PaymentPurposeDTO> getContent() {
        return content;
    }
}
