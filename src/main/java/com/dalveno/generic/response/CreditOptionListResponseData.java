/*
 * Only the content key is mapped; Gson skips any other keys and leaves the credit option list null
 * if content is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CreditOptionDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of credit options.
 */
public class CreditOptionListResponseData {
    @SerializedName("content")
    private List<CreditOptionDTO> content;

    public List<CreditOptionDTO> getContent() {
        return content;
    }
}
