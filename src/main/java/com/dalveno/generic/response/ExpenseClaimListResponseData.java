/*
 * Payload under "Data" of ExpenseClaimListResponse; only the "content" array is mapped, and
 * getContent returns null if it is missing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of expense claims.
 */
public class ExpenseClaimListResponseData {
    @SerializedName("content")
    private List<ExpenseClaimDTO> content;

    public List<ExpenseClaimDTO> getContent() {
        return content;
    }
}
