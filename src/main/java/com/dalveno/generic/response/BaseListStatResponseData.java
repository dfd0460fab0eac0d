/*
 * Gson maps totalElements in lower camel case but TotalAmount, SyncedCount and NotSyncedCount
 * capitalised, and it matches keys exactly, so a case mismatch leaves that field null. All four
 * fields are boxed, so a missing figure reads as null rather than zero.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Totals of an order list page; a null count hides its row.
 */
public class BaseListStatResponseData {
    @SerializedName("totalElements")
    private Long totalElements;

    @SerializedName("TotalAmount")
    private Double totalAmount;

    @SerializedName("SyncedCount")
    private Long syncedCount;

    @SerializedName("NotSyncedCount")
    private Long notSyncedCount;

    public Long getTotalElements() {
        return totalElements;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Long getSyncedCount() {
        return syncedCount;
    }

    public Long getNotSyncedCount() {
        return notSyncedCount;
    }
}
